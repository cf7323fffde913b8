/*
 * Wraps the reply to signing up for a demand. Gson fills demandSignResponse from
 * "DemandSignResponse" and errorResponse from "ErrorResponse", and the pair is written to and read
 * from a Parcel in that fixed order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DemandSignResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 约单报名
 */

public class DemandSign implements Parcelable {

    @SerializedName("DemandSignResponse")
    public DemandSignResponse demandSignResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed: writeParcelable records a null marker, and readParcelable
        // returns null for it.
        dest.writeParcelable(this.demandSignResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DemandSign() {
    }

    protected DemandSign(Parcel in) {
        // Mirrors the write order. Each readParcelable resolves the stored class through the
        // nested type's class loader.
        this.demandSignResponse = in.readParcelable(DemandSignResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandSign> CREATOR = new Parcelable.Creator<DemandSign>() {
        @Override
        public DemandSign createFromParcel(Parcel source) {
            return new DemandSign(source);
        }

        @Override
        public DemandSign[] newArray(int size) {
            return new DemandSign[size];
        }
    };
}
