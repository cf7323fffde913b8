/*
 * Wraps the demand-list reply. Gson maps the JSON key "DemandGetListResponse" to the list payload
 * and "ErrorResponse" to the error. The wrapper parcels the two nested objects one after the
 * other, and the Parcel constructor, used by CREATOR, restores them in that order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DemandGetListResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 约单列表
 */

public class DemandGetList implements Parcelable {

    @SerializedName("DemandGetListResponse")
    public DemandGetListResponse demandGetListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing null here stores only a null marker, and readParcelable later returns null for
        // that slot.
        dest.writeParcelable(this.demandGetListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DemandGetList() {
    }

    protected DemandGetList(Parcel in) {
        // Reads in the same order writeToParcel used: list response first, error second.
        this.demandGetListResponse = in.readParcelable(DemandGetListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandGetList> CREATOR = new Parcelable.Creator<DemandGetList>() {
        @Override
        public DemandGetList createFromParcel(Parcel source) {
            return new DemandGetList(source);
        }

        @Override
        public DemandGetList[] newArray(int size) {
            return new DemandGetList[size];
        }
    };
}
