/*
 * A flat user profile of nineteen fields that can travel as a Parcelable. Among them are age,
 * birthday, distance, gender, counters such as happyValue, trystSuccessNumber and praiseNumber, a
 * follow flag, image URLs, hxUsername, hxUsernlabelame and shareId. writeToParcel writes every
 * field in declaration order, and the Parcel constructor reads them back in exactly that order.
 * Ints, strings and one byte-encoded boolean are interleaved, so the two lists must line up entry
 * for entry.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarefullyChosenUser implements Parcelable {

    public int age;
    public String constellation;
    public String birthday;
    public int distance;
    public int gender;
    public int happyValue;
    public int id;
    public boolean isFollow;
    public int trystSuccessNumber;
    public String label;
    public String headImageUrl;
    public String hxUsername;
    public String hxUsernlabelame;
    public String modifyTime;
    public String nickName;
    public String signature;
    public int praiseNumber;
    public String backgroundImageUrl;
    public String shareId;

    public CarefullyChosenUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.age);
        dest.writeString(this.constellation);
        dest.writeString(this.birthday);
        dest.writeInt(this.distance);
        dest.writeInt(this.gender);
        dest.writeInt(this.happyValue);
        dest.writeInt(this.id);
        // isFollow is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.trystSuccessNumber);
        dest.writeString(this.label);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.hxUsername);
        dest.writeString(this.hxUsernlabelame);
        dest.writeString(this.modifyTime);
        dest.writeString(this.nickName);
        dest.writeString(this.signature);
        dest.writeInt(this.praiseNumber);
        dest.writeString(this.backgroundImageUrl);
        dest.writeString(this.shareId);
    }

    /**
     * The Parcel carries no field names. To add a field, insert one write and one read at matching
     * positions, or every value after that point will land in the wrong field.
     */
    protected CarefullyChosenUser(Parcel in) {
        this.age = in.readInt();
        this.constellation = in.readString();
        this.birthday = in.readString();
        this.distance = in.readInt();
        this.gender = in.readInt();
        this.happyValue = in.readInt();
        this.id = in.readInt();
        // Any nonzero byte reads back as true, which restores the 1 written for true.
        this.isFollow = in.readByte() != 0;
        this.trystSuccessNumber = in.readInt();
        this.label = in.readString();
        this.headImageUrl = in.readString();
        this.hxUsername = in.readString();
        this.hxUsernlabelame = in.readString();
        this.modifyTime = in.readString();
        this.nickName = in.readString();
        this.signature = in.readString();
        // praiseNumber is the only int after the long run of strings. Reading a string here
        // instead would misalign backgroundImageUrl and shareId.
        this.praiseNumber = in.readInt();
        this.backgroundImageUrl = in.readString();
        this.shareId = in.readString();
    }

    public static final Parcelable.Creator<CarefullyChosenUser> CREATOR = new Parcelable.Creator<CarefullyChosenUser>() {
        @Override
        public CarefullyChosenUser createFromParcel(Parcel source) {
            return new CarefullyChosenUser(source);
        }

        @Override
        public CarefullyChosenUser[] newArray(int size) {
            return new CarefullyChosenUser[size];
        }
    };
}
