/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance passes through a Parcel as an empty object.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplySmallyParam implements Parcelable {

    public ApplySmallyParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ApplySmallyParam(Parcel in) {
    }

    /**
     * Android finds this public static final CREATOR by name when unparcelling, and newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ApplySmallyParam> CREATOR = new Parcelable.Creator<ApplySmallyParam>() {
        @Override
        public ApplySmallyParam createFromParcel(Parcel source) {
            return new ApplySmallyParam(source);
        }

        @Override
        public ApplySmallyParam[] newArray(int size) {
            return new ApplySmallyParam[size];
        }
    };
}
