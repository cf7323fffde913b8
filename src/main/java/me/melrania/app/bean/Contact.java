/*
 * A contact record that Android can flatten into a Parcel and rebuild, keeping distance, ids,
 * names, avatar link and signature together. writeToParcel and the Parcel constructor share one
 * fixed field order. Any added field must go into both at the same position.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系人，headChar 为昵称的首字母，用于分组
 */
public class Contact implements Parcelable {

    public int distance;
    public String headChar;
    public String headImageUrl;
    public String hxUsername;
    public int id;
    public String nickName;
    public String signature;

    public Contact() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is distance, headChar, headImageUrl, hxUsername, id, nickName,
        // signature. The constructor below reads in exactly this sequence, so a mismatch would
        // shift every later value into the wrong field.
        dest.writeInt(this.distance);
        dest.writeString(this.headChar);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.hxUsername);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.signature);
    }

    /**
     * Null strings survive the round trip, because writeString and readString both carry null.
     */
    protected Contact(Parcel in) {
        this.distance = in.readInt();
        this.headChar = in.readString();
        this.headImageUrl = in.readString();
        this.hxUsername = in.readString();
        this.id = in.readInt();
        this.nickName = in.readString();
        this.signature = in.readString();
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
