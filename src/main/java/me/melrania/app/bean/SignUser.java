/*
 * Combines one sign record (ids, duration, price, status, start and end times) with a user's
 * profile fields, and moves it across parcels. writeToParcel and the Parcel constructor walk all
 * 22 fields in the same fixed order. Since a parcel has no field names, inserting, removing or
 * retyping a field on only one side shifts every later read and corrupts the values that follow.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignUser implements Parcelable {

    public int signId;
    public int demandId;
    public int userId;
    public int duration;
    public int price;
    public String status;
    public String startTime;
    public String endTime;
    public int age;
    public String backgroundImageUrl;
    public String birthday;
    public String constellation;
    public int distance;
    public int gender;
    public String headImageUrl;
    public String hxUsername;
    public String label;
    public String modifyTime;
    public String nickName;
    public String signature;
    public int trystSuccessNumber;
    public int happyValue;


    /**
     * Leaves every field at its Java default, 0 or null, for callers that fill fields directly;
     * parcel reads use the protected constructor instead.
     */
    public SignUser() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved here, and each writeInt must meet a readInt at the same
        // position when reading; for example status is the sixth value written, and the sixth read
        // is readString.
        dest.writeInt(this.signId);
        dest.writeInt(this.demandId);
        dest.writeInt(this.userId);
        dest.writeInt(this.duration);
        dest.writeInt(this.price);
        dest.writeString(this.status);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.age);
        dest.writeString(this.backgroundImageUrl);
        dest.writeString(this.birthday);
        dest.writeString(this.constellation);
        dest.writeInt(this.distance);
        dest.writeInt(this.gender);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.hxUsername);
        dest.writeString(this.label);
        dest.writeString(this.modifyTime);
        dest.writeString(this.nickName);
        dest.writeString(this.signature);
        dest.writeInt(this.trystSuccessNumber);
        dest.writeInt(this.happyValue);
    }

    /**
     * A null string written by writeString comes back as null from readString, so unset text
     * fields survive the round trip unchanged.
     */
    protected SignUser(Parcel in) {
        this.signId = in.readInt();
        this.demandId = in.readInt();
        this.userId = in.readInt();
        this.duration = in.readInt();
        this.price = in.readInt();
        this.status = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.age = in.readInt();
        this.backgroundImageUrl = in.readString();
        this.birthday = in.readString();
        this.constellation = in.readString();
        this.distance = in.readInt();
        this.gender = in.readInt();
        this.headImageUrl = in.readString();
        this.hxUsername = in.readString();
        this.label = in.readString();
        this.modifyTime = in.readString();
        this.nickName = in.readString();
        this.signature = in.readString();
        this.trystSuccessNumber = in.readInt();
        this.happyValue = in.readInt();
    }

    public static final Creator<SignUser> CREATOR = new Creator<SignUser>() {
        @Override
        public SignUser createFromParcel(Parcel source) {
            return new SignUser(source);
        }

        @Override
        public SignUser[] newArray(int size) {
            return new SignUser[size];
        }
    };
}
