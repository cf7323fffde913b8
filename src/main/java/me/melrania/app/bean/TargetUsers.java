/*
 * Stores a small user record made of an id, hxUsername, hxPassword, nickname and avatar URL, and
 * moves it across parcels as one int followed by four strings in a fixed order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TargetUsers implements Parcelable {

    public int id;
    public String hxUsername;
    public String nickName;
    public String headImageUrl;
    public String hxPassword;

    public TargetUsers() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.hxUsername);
        dest.writeString(this.nickName);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.hxPassword);
    }

    /**
     * Reads the int first, then the four strings in writing order; swapping nickName and
     * headImageUrl on one side would exchange their values without any error.
     */
    protected TargetUsers(Parcel in) {
        this.id = in.readInt();
        this.hxUsername = in.readString();
        this.nickName = in.readString();
        this.headImageUrl = in.readString();
        this.hxPassword = in.readString();
    }

    public static final Creator<TargetUsers> CREATOR = new Creator<TargetUsers>() {
        @Override
        public TargetUsers createFromParcel(Parcel source) {
            return new TargetUsers(source);
        }

        @Override
        public TargetUsers[] newArray(int size) {
            return new TargetUsers[size];
        }
    };
}
