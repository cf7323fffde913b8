/*
 * Holds one success flag and stores it in a Parcel as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 解关注的响应结果Bean
 */
public class FollowCancelResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true becomes 1 and false becomes 0; this one byte is the entire Parcel payload.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public FollowCancelResponse() {
    }

    protected FollowCancelResponse(Parcel in) {
        // Reads the one byte written above; any nonzero value gives true.
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<FollowCancelResponse> CREATOR = new Parcelable.Creator<FollowCancelResponse>() {
        @Override
        public FollowCancelResponse createFromParcel(Parcel source) {
            return new FollowCancelResponse(source);
        }

        @Override
        public FollowCancelResponse[] newArray(int size) {
            return new FollowCancelResponse[size];
        }
    };
}
