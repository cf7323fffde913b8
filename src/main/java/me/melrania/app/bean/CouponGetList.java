/*
 * Wraps a Gson-parsed reply holding a CouponGetListResponse or an ErrorResponse under the
 * annotated keys, and carries it through a Parcel. writeToParcel and the Parcel constructor
 * process the two nested objects in the same order, and CREATOR joins them on the way back.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.CouponGetListResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class CouponGetList implements Parcelable {
    @SerializedName("CouponGetListResponse")
    public CouponGetListResponse couponGetListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public CouponGetList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.couponGetListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected CouponGetList(Parcel in) {
        this.couponGetListResponse = (CouponGetListResponse) in.readParcelable(CouponGetListResponse.class.getClassLoader());
        // The error is read second, just as it was written second. readParcelable finds
        // ErrorResponse's CREATOR through that class's loader.
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<CouponGetList> CREATOR = new Parcelable.Creator<CouponGetList>() {
        @Override
        public CouponGetList createFromParcel(Parcel source) {
            return new CouponGetList(source);
        }

        @Override
        public CouponGetList[] newArray(int size) {
            return new CouponGetList[size];
        }
    };
}
