/*
 * A coupon record that can travel as a Parcelable. It holds a key, creation and invalid times, id,
 * minPrice, price, status, usedUserId, userId and userTag. writeToParcel writes the ten fields in
 * declaration order, and the Parcel constructor reads them back in that order. Strings and ints
 * alternate, so both lists must change together when a field is added.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {

    public String couponKey;
    public String createTime;
    public int id;
    public String invalidTime;
    public int minPrice;
    public int price;
    public String status;
    public int usedUserId;
    public int userId;
    public String userTag;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponKey);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.invalidTime);
        dest.writeInt(this.minPrice);
        dest.writeInt(this.price);
        dest.writeString(this.status);
        dest.writeInt(this.usedUserId);
        dest.writeInt(this.userId);
        dest.writeString(this.userTag);
    }

    /**
     * The no-argument constructor leaves the ints at 0 and the strings null until the fields are
     * filled.
     */
    public Coupon() {
    }

    /**
     * Each read matches its write by position alone. For example, minPrice is the fifth value and
     * price the sixth, both ints, so swapping them would go unnoticed.
     */
    protected Coupon(Parcel in) {
        this.couponKey = in.readString();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.invalidTime = in.readString();
        this.minPrice = in.readInt();
        this.price = in.readInt();
        this.status = in.readString();
        this.usedUserId = in.readInt();
        this.userId = in.readInt();
        this.userTag = in.readString();
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
