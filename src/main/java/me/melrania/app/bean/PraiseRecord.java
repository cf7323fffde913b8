/*
 * Holds one praise record, with ids, a count and text fields such as the content, time, user name
 * and head URL, and moves it through an Android Parcel. writeToParcel mixes int and string writes
 * in a fixed order, and the protected constructor reads them back in that same order. CREATOR is
 * what the framework uses to call that constructor.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PraiseRecord implements Parcelable {
    public int beenPraiseUserId;
    public String content;
    public String createTime;
    public int id;
    public int praiseNumber;
    public String praiseUserHeadUrl;
    public int praiseUserId;
    public String praiseUserName;
    public int refId;
    public String type;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate here, so moving one write without moving its matching read
        // makes a readInt consume string data, which corrupts every field after it.
        dest.writeInt(this.beenPraiseUserId);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeInt(this.praiseNumber);
        dest.writeString(this.praiseUserHeadUrl);
        dest.writeInt(this.praiseUserId);
        dest.writeString(this.praiseUserName);
        dest.writeInt(this.refId);
        dest.writeString(this.type);
    }

    public PraiseRecord() {
    }

    /**
     * A string field that was null when written comes back as null from readString.
     */
    protected PraiseRecord(Parcel in) {
        this.beenPraiseUserId = in.readInt();
        this.content = in.readString();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.praiseNumber = in.readInt();
        this.praiseUserHeadUrl = in.readString();
        this.praiseUserId = in.readInt();
        this.praiseUserName = in.readString();
        this.refId = in.readInt();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<PraiseRecord> CREATOR = new Parcelable.Creator<PraiseRecord>() {
        @Override
        public PraiseRecord createFromParcel(Parcel source) {
            return new PraiseRecord(source);
        }

        @Override
        public PraiseRecord[] newArray(int size) {
            return new PraiseRecord[size];
        }
    };
}
