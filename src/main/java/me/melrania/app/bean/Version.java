/*
 * App version details (code, name, download link, description) made Parcelable. The single int is
 * written first, then the three strings, and the constructor reads them back in that order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用版本信息
 */
public class Version implements Parcelable {

    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String description;

    public Version() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // versionCode occupies the first slot. Moving it on one side only would make the
        // constructor read a string slot as the int.
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.description);
    }

    /**
     * Rebuilds the object in the written order. Null strings are restored as null.
     */
    protected Version(Parcel in) {
        this.versionCode = in.readInt();
        this.versionName = in.readString();
        this.downloadUrl = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
}
