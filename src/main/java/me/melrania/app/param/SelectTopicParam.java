/*
 * Holds a topic name and an int id and passes them through a Parcel as a string then an int. The
 * protected constructor reads them back in the same order.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectTopicParam implements Parcelable {
    public String name;
    public int id;

    public SelectTopicParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * name may be null: writeString accepts it and readString returns null on the far side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.id);
    }

    protected SelectTopicParam(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<SelectTopicParam> CREATOR = new Parcelable.Creator<SelectTopicParam>() {
        @Override
        public SelectTopicParam createFromParcel(Parcel source) {
            return new SelectTopicParam(source);
        }

        @Override
        public SelectTopicParam[] newArray(int size) {
            return new SelectTopicParam[size];
        }
    };
}
