/*
 * A topic entry (description, heat, id, name, picture) that can be passed as a Parcelable.
 * writeToParcel and the Parcel constructor use one shared order of strings and ints.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 话题，hotNumber 为热度
 */
public class Topic implements Parcelable {

    public String description;
    public int hotNumber;
    public int id;
    public String name;
    public String pic;

    public Topic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is description, hotNumber, id, name, pic. The two ints sit back to back, so
        // swapping them on one side only would silently exchange heat and id.
        dest.writeString(this.description);
        dest.writeInt(this.hotNumber);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pic);
    }

    /**
     * Reads the five values in the written order.
     */
    protected Topic(Parcel in) {
        this.description = in.readString();
        this.hotNumber = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
