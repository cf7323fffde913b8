/*
 * Describes how a file is picked, using the string field way and an int type. String constants are
 * declared beside them, and nothing in this class checks way against those constants.
 * writeToParcel writes way and the protected constructor reads it back.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class FileSelectWayParam implements Parcelable {
    public static final String TAKE_PHOTO = "take_photo";
    public static final String SELECT_PHOTO = "select_photo";
    public static final String DELETE_PHOTO = "delete_photo";

    public static final String HEAD_IMG = "head_img";
    public static final String BG= "BG";

    public String way;
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel carries the one string written here, and the constructor reads exactly one
     * string. Both sides must change together if more data is sent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.way);
    }

    public FileSelectWayParam() {
    }

    protected FileSelectWayParam(Parcel in) {
        this.way = in.readString();
    }

    public static final Parcelable.Creator<FileSelectWayParam> CREATOR = new Parcelable.Creator<FileSelectWayParam>() {
        @Override
        public FileSelectWayParam createFromParcel(Parcel source) {
            return new FileSelectWayParam(source);
        }

        @Override
        public FileSelectWayParam[] newArray(int size) {
            return new FileSelectWayParam[size];
        }
    };
}
