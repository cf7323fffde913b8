/*
 * Holds one success flag and stores it in a Parcel as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 添加会话的响应结果Bean
 */
public class HxConversationAddResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        // 0 means the Parcel contains no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public HxConversationAddResponse() {
    }

    protected HxConversationAddResponse(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HxConversationAddResponse> CREATOR = new Parcelable.Creator<HxConversationAddResponse>() {
        @Override
        public HxConversationAddResponse createFromParcel(Parcel source) {
            return new HxConversationAddResponse(source);
        }

        @Override
        public HxConversationAddResponse[] newArray(int size) {
            return new HxConversationAddResponse[size];
        }
    };
}
