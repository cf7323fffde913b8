/*
 * Wraps the reply to publishing a demand. Gson fills demandAddResponse from the JSON key
 * "DemandAddResponse" and errorResponse from "ErrorResponse", and the pair can then travel as a
 * Parcel. Both nested objects are written in that order and read back in the same order, each
 * using its own class's loader.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DemandAddResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 约单发布
 */

public class DemandAdd implements Parcelable {

    @SerializedName("DemandAddResponse")
    public DemandAddResponse demandAddResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null marker, so the reader gets null back for whichever
        // part was absent.
        dest.writeParcelable(this.demandAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DemandAdd() {
    }

    protected DemandAdd(Parcel in) {
        this.demandAddResponse = in.readParcelable(DemandAddResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandAdd> CREATOR = new Parcelable.Creator<DemandAdd>() {
        @Override
        public DemandAdd createFromParcel(Parcel source) {
            return new DemandAdd(source);
        }

        @Override
        public DemandAdd[] newArray(int size) {
            return new DemandAdd[size];
        }
    };
}
