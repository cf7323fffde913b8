/*
 * Holds one success flag and stores it in a Parcel as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 动态点赞的响应结果Bean
 */
public class PraiseDynamicAddResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true becomes the byte 1 and false becomes 0.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public PraiseDynamicAddResponse() {
    }

    protected PraiseDynamicAddResponse(Parcel in) {
        // Reads that byte back; any nonzero value gives true.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PraiseDynamicAddResponse> CREATOR = new Parcelable.Creator<PraiseDynamicAddResponse>() {
        @Override
        public PraiseDynamicAddResponse createFromParcel(Parcel source) {
            return new PraiseDynamicAddResponse(source);
        }

        // Lets the Parcel framework create typed arrays of this class, with every slot null.
        @Override
        public PraiseDynamicAddResponse[] newArray(int size) {
            return new PraiseDynamicAddResponse[size];
        }
    };
}
