/*
 * Carries the success flag of a block-add call through a Parcel, stored as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockAddResponse implements Parcelable{

    /**
     * 是否添加成功
     */
    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public BlockAddResponse() {
    }

    protected BlockAddResponse(Parcel in) {
        // Any nonzero byte reads back as true, so 1 gives true and 0 gives false.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BlockAddResponse> CREATOR = new Parcelable.Creator<BlockAddResponse>() {
        @Override
        public BlockAddResponse createFromParcel(Parcel source) {
            return new BlockAddResponse(source);
        }

        @Override
        public BlockAddResponse[] newArray(int size) {
            return new BlockAddResponse[size];
        }
    };
}
