/*
 * Holds the reply listing the demands the user has published. Gson fills
 * demandGetMyPublishResponse from "DemandGetMyPublishResponse" and errorResponse from
 * "ErrorResponse". Parcelling writes the two nested objects in that order, and the protected
 * constructor reads them back identically. Either field may be null, and a null round-trips as
 * null.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DemandGetMyPublishResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 获取用户发单记录
 */

public class DemandGetMyPublish implements Parcelable {

    @SerializedName("DemandGetMyPublishResponse")
    public DemandGetMyPublishResponse demandGetMyPublishResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both nested writes pass 0 rather than the caller's flags, so nested objects are always
        // written without the return-value hint.
        dest.writeParcelable(this.demandGetMyPublishResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DemandGetMyPublish() {
    }

    protected DemandGetMyPublish(Parcel in) {
        // The order must mirror writeToParcel, with the publish response read before the error.
        this.demandGetMyPublishResponse = in.readParcelable(DemandGetMyPublishResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandGetMyPublish> CREATOR = new Parcelable.Creator<DemandGetMyPublish>() {
        @Override
        public DemandGetMyPublish createFromParcel(Parcel source) {
            return new DemandGetMyPublish(source);
        }

        @Override
        public DemandGetMyPublish[] newArray(int size) {
            return new DemandGetMyPublish[size];
        }
    };
}
