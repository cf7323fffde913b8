/*
 * Wraps the reply carrying the sign-up list for a demand. Gson maps
 * "DemandGetSignUserListResponse" and "ErrorResponse" onto the two fields, and the wrapper then
 * parcels both nested objects in that order. The Parcel constructor restores them the same way,
 * each with its own class's loader.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DemandGetSignUserListResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 需求报名名单
 */

public class DemandGetSignUserList implements Parcelable {

    @SerializedName("DemandGetSignUserListResponse")
    public DemandGetSignUserListResponse demandGetSignUserListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.demandGetSignUserListResponse, 0);
        // Written after the sign-up response; a null error costs only a null marker in the Parcel.
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DemandGetSignUserList() {
    }

    protected DemandGetSignUserList(Parcel in) {
        // The sign-up list response must be read first, because it was written first. Reading in
        // the other order would give each field the other's bytes.
        this.demandGetSignUserListResponse = in.readParcelable(DemandGetSignUserListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandGetSignUserList> CREATOR = new Parcelable.Creator<DemandGetSignUserList>() {
        @Override
        public DemandGetSignUserList createFromParcel(Parcel source) {
            return new DemandGetSignUserList(source);
        }

        @Override
        public DemandGetSignUserList[] newArray(int size) {
            return new DemandGetSignUserList[size];
        }
    };
}
