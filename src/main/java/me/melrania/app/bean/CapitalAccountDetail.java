/*
 * A single account detail entry, made up of an amount, a creation time, an id, a note and a type,
 * that can travel as a Parcelable. The Parcel constructor reads the five fields in the order
 * writeToParcel writes them.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CapitalAccountDetail implements Parcelable {
    public int amount;
    public String createTime;
    public int id;
    public String note;
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.note);
        dest.writeString(this.type);
    }

    /**
     * The no-argument constructor leaves the ints at 0 and the strings null until the fields are
     * set.
     */
    public CapitalAccountDetail() {
    }

    /**
     * The reads go int, string, int, string, string, matching the writes exactly.
     */
    protected CapitalAccountDetail(Parcel in) {
        this.amount = in.readInt();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.note = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<CapitalAccountDetail> CREATOR = new Parcelable.Creator<CapitalAccountDetail>() {
        @Override
        public CapitalAccountDetail createFromParcel(Parcel source) {
            return new CapitalAccountDetail(source);
        }

        @Override
        public CapitalAccountDetail[] newArray(int size) {
            return new CapitalAccountDetail[size];
        }
    };
}
