/*
 * Holds one praising user's entry, with content, ids, a count, a name and a head URL, and moves it
 * through an Android Parcel. The protected constructor reads each value back in the order
 * writeToParcel wrote it, and the framework reaches that constructor through CREATOR.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PraiseUser implements Parcelable {
    public String content;
    public int id;
    public int praiseNumber;
    public String praiseUserHeadUrl;
    public int praiseUserId;
    public String praiseUserName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this write sequence has to be made in the Parcel constructor as well,
        // because values are matched only by position.
        dest.writeString(this.content);
        dest.writeInt(this.id);
        dest.writeInt(this.praiseNumber);
        dest.writeString(this.praiseUserHeadUrl);
        dest.writeInt(this.praiseUserId);
        dest.writeString(this.praiseUserName);
    }

    public PraiseUser() {
    }

    /**
     * Reads mirror the writes one for one; null strings stay null.
     */
    protected PraiseUser(Parcel in) {
        this.content = in.readString();
        this.id = in.readInt();
        this.praiseNumber = in.readInt();
        this.praiseUserHeadUrl = in.readString();
        this.praiseUserId = in.readInt();
        this.praiseUserName = in.readString();
    }

    public static final Parcelable.Creator<PraiseUser> CREATOR = new Parcelable.Creator<PraiseUser>() {
        @Override
        public PraiseUser createFromParcel(Parcel source) {
            return new PraiseUser(source);
        }

        @Override
        public PraiseUser[] newArray(int size) {
            return new PraiseUser[size];
        }
    };
}
