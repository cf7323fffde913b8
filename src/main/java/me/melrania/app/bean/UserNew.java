/*
 * Flat record of one user's profile: age, birthday, distance, counters, images, names and a follow
 * flag. The class copies itself through a Parcel field by field. writeToParcel writes fifteen
 * values in declaration order, and the Parcel constructor reads the same fifteen in the same
 * order. Any field added or moved has to change in both places at once.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserNew implements Parcelable {

    public int age;
    public String birthday;
    public String constellation;
    public int distance;
    public int gender;
    public int happyValue;
    public String headImageUrl;
    public String hxUsername;
    public int id;
    public String label;
    public String modifyTime;
    public String nickName;
    public String signature;
    public int trystSuccessNumber;
    public boolean isFollow;

    public UserNew() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, only a sequence of typed values. For example, swapping the
        // first two writes would make the reader call readInt on a string slot and misread every
        // value after it.
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeString(this.constellation);
        dest.writeInt(this.distance);
        dest.writeInt(this.gender);
        dest.writeInt(this.happyValue);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.hxUsername);
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeString(this.modifyTime);
        dest.writeString(this.nickName);
        dest.writeString(this.signature);
        dest.writeInt(this.trystSuccessNumber);
        // The boolean is stored as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
    }

    protected UserNew(Parcel in) {
        this.age = in.readInt();
        this.birthday = in.readString();
        this.constellation = in.readString();
        this.distance = in.readInt();
        this.gender = in.readInt();
        this.happyValue = in.readInt();
        this.headImageUrl = in.readString();
        this.hxUsername = in.readString();
        this.id = in.readInt();
        this.label = in.readString();
        this.modifyTime = in.readString();
        this.nickName = in.readString();
        this.signature = in.readString();
        this.trystSuccessNumber = in.readInt();
        // Any non-zero byte reads as true, so the 1 written for a followed user round-trips to
        // true.
        this.isFollow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserNew> CREATOR = new Parcelable.Creator<UserNew>() {
        @Override
        public UserNew createFromParcel(Parcel source) {
            return new UserNew(source);
        }

        @Override
        public UserNew[] newArray(int size) {
            return new UserNew[size];
        }
    };
}
