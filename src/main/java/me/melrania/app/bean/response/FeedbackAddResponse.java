/*
 * Carries a success flag and a message string in a Parcel, written as one byte and then a string.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 用户反馈的响应结果Bean
 */

public class FeedbackAddResponse implements Parcelable {

    public boolean isSuccess;
    public String message;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay ahead of the string, because the constructor reads the byte first.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        // writeString accepts null, and readString below then returns null.
        dest.writeString(this.message);
    }

    public FeedbackAddResponse() {
    }

    protected FeedbackAddResponse(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isSuccess = in.readByte() != 0;
        this.message = in.readString();
    }

    public static final Parcelable.Creator<FeedbackAddResponse> CREATOR = new Parcelable.Creator<FeedbackAddResponse>() {
        @Override
        public FeedbackAddResponse createFromParcel(Parcel source) {
            return new FeedbackAddResponse(source);
        }

        @Override
        public FeedbackAddResponse[] newArray(int size) {
            return new FeedbackAddResponse[size];
        }
    };
}
