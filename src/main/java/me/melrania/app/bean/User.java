/*
 * A flat profile record of public fields, copied one by one through an Android Parcel.
 * writeToParcel and the Parcel constructor mirror each other: they use one fixed order that is not
 * the declaration order, because hxPassword follows status and shareId comes last. A new field
 * must be appended at the same place in both methods, or every later read picks up the wrong
 * bytes.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    public String createTime;
    public int dynamicNumber;
    public int fansNumber;
    public int followNumber;
    public int gender;
    public int happyValue;
    public String headImageUrl;
    public String hxUsername;
    public String hxPassword;
    public String shareId;
    public int id;
    public boolean isFollow;
    public String modifyTime;
    public String nickName;
    public String phone;
    public int praiseNumber;
    public int sceneId;
    public int sceneRank;
    public String sceneName;
    public String status;
    public String backgroundImageUrl;
    public String introduce;
    public boolean isSmallY;
    public String label;
    public int price;
    public String signature;
    public boolean isPraised;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeInt(this.dynamicNumber);
        dest.writeInt(this.fansNumber);
        dest.writeInt(this.followNumber);
        dest.writeInt(this.gender);
        dest.writeInt(this.happyValue);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.hxUsername);
        dest.writeInt(this.id);
        // Writes a boolean as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeString(this.modifyTime);
        dest.writeString(this.nickName);
        dest.writeString(this.phone);
        dest.writeInt(this.praiseNumber);
        dest.writeInt(this.sceneId);
        dest.writeInt(this.sceneRank);
        dest.writeString(this.sceneName);
        dest.writeString(this.status);
        // Written after status rather than beside hxUsername; the constructor reads it at the same
        // position.
        dest.writeString(this.hxPassword);
        dest.writeString(this.backgroundImageUrl);
        dest.writeString(this.introduce);
        dest.writeByte(this.isSmallY ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
        dest.writeInt(this.price);
        dest.writeString(this.signature);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        // Written last even though it is declared near the top; moving it in only one method would
        // shift the fields around it.
        dest.writeString(this.shareId);
    }

    public User() {}

    protected User(Parcel in) {
        // Each read must match the type and position of its write: an int read where a string was
        // written throws off every value after it.
        this.createTime = in.readString();
        this.dynamicNumber = in.readInt();
        this.fansNumber = in.readInt();
        this.followNumber = in.readInt();
        this.gender = in.readInt();
        this.happyValue = in.readInt();
        this.headImageUrl = in.readString();
        this.hxUsername = in.readString();
        this.id = in.readInt();
        // Any nonzero byte becomes true, so the stored 1 comes back as true and 0 as false.
        this.isFollow = in.readByte() != 0;
        this.modifyTime = in.readString();
        this.nickName = in.readString();
        this.phone = in.readString();
        this.praiseNumber = in.readInt();
        this.sceneId = in.readInt();
        this.sceneRank = in.readInt();
        this.sceneName = in.readString();
        this.status = in.readString();
        this.hxPassword = in.readString();
        this.backgroundImageUrl = in.readString();
        this.introduce = in.readString();
        this.isSmallY = in.readByte() != 0;
        this.label = in.readString();
        this.price = in.readInt();
        this.signature = in.readString();
        this.isPraised = in.readByte() != 0;
        this.shareId = in.readString();
    }

    /**
     * Rebuilds a User from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
