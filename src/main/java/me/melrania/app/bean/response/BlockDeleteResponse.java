/*
 * Carries the success flag of a block-delete call through a Parcel, stored as one byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockDeleteResponse implements Parcelable{

    /**
     * 是否删除成功
     */
    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; this is the only data the object puts in the Parcel.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public BlockDeleteResponse() {
    }

    protected BlockDeleteResponse(Parcel in) {
        // Reads that single byte back; any nonzero value means true.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BlockDeleteResponse> CREATOR = new Parcelable.Creator<BlockDeleteResponse>() {
        @Override
        public BlockDeleteResponse createFromParcel(Parcel source) {
            return new BlockDeleteResponse(source);
        }

        @Override
        public BlockDeleteResponse[] newArray(int size) {
            return new BlockDeleteResponse[size];
        }
    };
}
