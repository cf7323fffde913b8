/*
 * Moves a list of Coupon objects through a Parcel as a typed list, with no paging flag.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Coupon;

public class CouponGetListResponse implements Parcelable{
    public ArrayList<Coupon> coupons;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count followed by each coupon; a null list is written as -1.
        dest.writeTypedList(this.coupons);
    }

    public CouponGetListResponse() {
    }

    protected CouponGetListResponse(Parcel in) {
        // Coupon.CREATOR rebuilds the list; a count of -1 gives null, and a count of 0 gives an
        // empty list.
        this.coupons = in.createTypedArrayList(Coupon.CREATOR);
    }

    public static final Parcelable.Creator<CouponGetListResponse> CREATOR = new Parcelable.Creator<CouponGetListResponse>() {
        @Override
        public CouponGetListResponse createFromParcel(Parcel source) {
            return new CouponGetListResponse(source);
        }

        @Override
        public CouponGetListResponse[] newArray(int size) {
            return new CouponGetListResponse[size];
        }
    };
}
