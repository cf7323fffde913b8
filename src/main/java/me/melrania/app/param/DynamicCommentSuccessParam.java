/*
 * Holds a type, a position and a content string. writeToParcel writes type then position as two
 * ints, and the protected constructor reads those two ints back in the same order.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicCommentSuccessParam implements Parcelable {
    public int type;
    public int position;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here, type before position, must match the reads in the Parcel constructor.
     * Because both are ints, a mismatch makes the two values trade places with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.position);
    }

    public DynamicCommentSuccessParam() {
    }

    protected DynamicCommentSuccessParam(Parcel in) {
        this.type = in.readInt();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<DynamicCommentSuccessParam> CREATOR = new Parcelable.Creator<DynamicCommentSuccessParam>() {
        @Override
        public DynamicCommentSuccessParam createFromParcel(Parcel source) {
            return new DynamicCommentSuccessParam(source);
        }

        @Override
        public DynamicCommentSuccessParam[] newArray(int size) {
            return new DynamicCommentSuccessParam[size];
        }
    };
}
