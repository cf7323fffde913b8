/*
 * Holds one success flag and passes it in a Parcel as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 关注的响应结果Bean
 */
public class FollowResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores 1 for true and 0 for false.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public FollowResponse() {
    }

    protected FollowResponse(Parcel in) {
        // Any nonzero byte gives true, so only a byte of 0 reads as false.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FollowResponse> CREATOR = new Parcelable.Creator<FollowResponse>() {
        @Override
        public FollowResponse createFromParcel(Parcel source) {
            return new FollowResponse(source);
        }

        @Override
        public FollowResponse[] newArray(int size) {
            return new FollowResponse[size];
        }
    };
}
