/*
 * A hot-user entry (avatar link, nickname, user id) that can be passed as a Parcelable. Its three
 * fields are written and read back in one shared order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热门用户
 */
public class HotUser implements Parcelable {

    public String headImageUrl;
    public String nickName;
    public int userId;

    public HotUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written first, then userId. The Parcel constructor mirrors this order; if it
        // did not, userId would be read from a string slot.
        dest.writeString(this.headImageUrl);
        dest.writeString(this.nickName);
        dest.writeInt(this.userId);
    }

    protected HotUser(Parcel in) {
        this.headImageUrl = in.readString();
        this.nickName = in.readString();
        this.userId = in.readInt();
    }

    public static final Parcelable.Creator<HotUser> CREATOR = new Parcelable.Creator<HotUser>() {
        @Override
        public HotUser createFromParcel(Parcel source) {
            return new HotUser(source);
        }

        @Override
        public HotUser[] newArray(int size) {
            return new HotUser[size];
        }
    };
}
