/*
 * Passes one boolean success result through a Parcel, stored as a byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicCommentAddResponse implements Parcelable{
    public boolean isSuccess;

    public DynamicCommentAddResponse() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes byte 1 for true and 0 for false; the constructor below expects exactly this one
        // byte.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    protected DynamicCommentAddResponse(Parcel in) {
        // A nonzero byte means true, so 1 restores true and 0 restores false.
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to create instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DynamicCommentAddResponse> CREATOR = new Parcelable.Creator<DynamicCommentAddResponse>() {
        @Override
        public DynamicCommentAddResponse createFromParcel(Parcel source) {
            return new DynamicCommentAddResponse(source);
        }

        @Override
        public DynamicCommentAddResponse[] newArray(int size) {
            return new DynamicCommentAddResponse[size];
        }
    };
}
