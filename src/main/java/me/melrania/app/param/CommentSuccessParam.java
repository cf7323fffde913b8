/*
 * A Parcelable with no fields. Nothing is written to or read from the Parcel, so an instance
 * carries only its type.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentSuccessParam implements Parcelable {

    public CommentSuccessParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CommentSuccessParam(Parcel in) {
    }

    /**
     * CREATOR is found by name when unparcelling and builds the empty instance through the
     * protected constructor. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CommentSuccessParam> CREATOR = new Parcelable.Creator<CommentSuccessParam>() {
        @Override
        public CommentSuccessParam createFromParcel(Parcel source) {
            return new CommentSuccessParam(source);
        }

        @Override
        public CommentSuccessParam[] newArray(int size) {
            return new CommentSuccessParam[size];
        }
    };
}
