/*
 * Passes a coupon key and an int price through a Parcel. They are written as a string then an int,
 * and the protected constructor reads them back in the same order.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponParam implements Parcelable {
    public String couponKey;
    /**
     * Kept as a plain int with no range check, so zero or negative values pass through unchanged.
     */
    public int price;//优惠券 减价

    public CouponParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponKey);
        dest.writeInt(this.price);
    }

    protected CouponParam(Parcel in) {
        this.couponKey = in.readString();
        this.price = in.readInt();
    }

    public static final Parcelable.Creator<CouponParam> CREATOR = new Parcelable.Creator<CouponParam>() {
        @Override
        public CouponParam createFromParcel(Parcel source) {
            return new CouponParam(source);
        }

        @Override
        public CouponParam[] newArray(int size) {
            return new CouponParam[size];
        }
    };
}
