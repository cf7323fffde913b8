/*
 * A flat record of thirteen int and String fields with no nested objects. writeToParcel and the
 * Parcel constructor copy the fields in declaration order, so the two methods stay matched as long
 * as any new field is added at the same position in both.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserContactSearch implements Parcelable {

    public int age;
    public int distance;
    public int gender;
    public int happyValue;
    public String headImageUrl;
    public String hxUsername;
    public int id;
    public String label;
    public String constellation;
    public String modifyTime;
    public String nickName;
    public String signature;
    public int trystSuccessNumber;

    /**
     * No-argument constructor for building an instance field by field.
     */
    public UserContactSearch() {}

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are stored.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order follows the declaration order, from age through trystSuccessNumber.
        dest.writeInt(this.age);
        dest.writeInt(this.distance);
        dest.writeInt(this.gender);
        dest.writeInt(this.happyValue);
        // String fields may be null; writeString records a null, and readString returns null for
        // it.
        dest.writeString(this.headImageUrl);
        dest.writeString(this.hxUsername);
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeString(this.constellation);
        dest.writeString(this.modifyTime);
        dest.writeString(this.nickName);
        dest.writeString(this.signature);
        dest.writeInt(this.trystSuccessNumber);
    }

    protected UserContactSearch(Parcel in) {
        // Reads must match the writes in both type and position; an extra or missing read would
        // shift every later field.
        this.age = in.readInt();
        this.distance = in.readInt();
        this.gender = in.readInt();
        this.happyValue = in.readInt();
        this.headImageUrl = in.readString();
        this.hxUsername = in.readString();
        this.id = in.readInt();
        this.label = in.readString();
        this.constellation = in.readString();
        this.modifyTime = in.readString();
        this.nickName = in.readString();
        this.signature = in.readString();
        // The last read matches the last write, so nothing is left unread in this object's part of
        // the Parcel.
        this.trystSuccessNumber = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<UserContactSearch> CREATOR = new Creator<UserContactSearch>() {
        @Override
        public UserContactSearch createFromParcel(Parcel source) {
            return new UserContactSearch(source);
        }

        @Override
        public UserContactSearch[] newArray(int size) {
            return new UserContactSearch[size];
        }
    };
}
