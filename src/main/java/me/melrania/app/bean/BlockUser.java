/*
 * A flat record of one user's id, image URL, nickname and gender that can travel as a Parcelable.
 * The values are written in the order gender, headImageUrl, id, nickName rather than in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockUser implements Parcelable {

    public int id;
    public String headImageUrl;
    public String nickName;
    public int gender;

    public BlockUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gender);
        dest.writeString(this.headImageUrl);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
    }

    protected BlockUser(Parcel in) {
        // The Parcel stores no field names, so reading id before gender would quietly swap the two
        // ints.
        this.gender = in.readInt();
        this.headImageUrl = in.readString();
        this.id = in.readInt();
        this.nickName = in.readString();
    }

    public static final Creator<BlockUser> CREATOR = new Creator<BlockUser>() {
        @Override
        public BlockUser createFromParcel(Parcel source) {
            return new BlockUser(source);
        }

        @Override
        public BlockUser[] newArray(int size) {
            return new BlockUser[size];
        }
    };
}
