/*
 * Carries the result of cancelling or confirming a demand, decoded by Gson. The key
 * "DemandCancelOrConfirmResponse" fills the success payload and "ErrorResponse" fills the error.
 * The object round-trips through a Parcel by writing both nested Parcelables and reading them back
 * in the same order. Nothing here checks which of the two is set, so either may be null.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DemandCancelOrConfirmResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 撤销/确认约单
 */

public class DemandCancelOrConfirm implements Parcelable {

    @SerializedName("DemandCancelOrConfirmResponse")
    public DemandCancelOrConfirmResponse demandCancelOrConfirmResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.demandCancelOrConfirmResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DemandCancelOrConfirm() {
    }

    protected DemandCancelOrConfirm(Parcel in) {
        // Each readParcelable gets the nested type's class loader so the stored class name can be
        // resolved. The response must be read before the error, matching the write order, or each
        // field would receive the other's data.
        this.demandCancelOrConfirmResponse = in.readParcelable(DemandCancelOrConfirmResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandCancelOrConfirm> CREATOR = new Parcelable.Creator<DemandCancelOrConfirm>() {
        @Override
        public DemandCancelOrConfirm createFromParcel(Parcel source) {
            return new DemandCancelOrConfirm(source);
        }

        @Override
        public DemandCancelOrConfirm[] newArray(int size) {
            return new DemandCancelOrConfirm[size];
        }
    };
}
