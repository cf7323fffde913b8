/*
 * Profile data for one user in which every field, including counts, height and id, is a String, so
 * callers must parse any numbers themselves. The eleven strings go into a Parcel in declaration
 * order and come out in the same order through the protected constructor, which CREATOR invokes.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPersonalData implements Parcelable {
    public String address;
    public String commentNumber;
    public String gender;
    public String headImageUrl;
    public String height;
    public String id;
    public String label;
    public String nickName;
    public String signature;
    public String trystsNumber;
    public String trystsSuccessNumber;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven writeString calls in fixed order. A null field is written as a null string and
        // reads back as null, so there is no need to replace nulls with empty text before writing.
        dest.writeString(this.address);
        dest.writeString(this.commentNumber);
        dest.writeString(this.gender);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.height);
        dest.writeString(this.id);
        dest.writeString(this.label);
        dest.writeString(this.nickName);
        dest.writeString(this.signature);
        dest.writeString(this.trystsNumber);
        dest.writeString(this.trystsSuccessNumber);
    }

    public UserPersonalData() {
    }

    /**
     * The reads mirror the writes one for one. Because all slots are strings, a reordering would
     * not fail; it would silently swap values, for example an address landing in commentNumber.
     */
    protected UserPersonalData(Parcel in) {
        this.address = in.readString();
        this.commentNumber = in.readString();
        this.gender = in.readString();
        this.headImageUrl = in.readString();
        this.height = in.readString();
        this.id = in.readString();
        this.label = in.readString();
        this.nickName = in.readString();
        this.signature = in.readString();
        this.trystsNumber = in.readString();
        this.trystsSuccessNumber = in.readString();
    }

    public static final Parcelable.Creator<UserPersonalData> CREATOR = new Parcelable.Creator<UserPersonalData>() {
        @Override
        public UserPersonalData createFromParcel(Parcel source) {
            return new UserPersonalData(source);
        }

        @Override
        public UserPersonalData[] newArray(int size) {
            return new UserPersonalData[size];
        }
    };
}
