/*
 * Holds one success flag and writes it to an Android Parcel as a single byte, then reads it back
 * from one.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModifyPasswordResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is the only value written, so the parcel holds one entry: 1 for true, 0 for
        // false; when it is read back, any nonzero value maps to true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public UserModifyPasswordResponse() {
    }

    protected UserModifyPasswordResponse(Parcel in) {
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserModifyPasswordResponse> CREATOR = new Parcelable.Creator<UserModifyPasswordResponse>() {
        @Override
        public UserModifyPasswordResponse createFromParcel(Parcel source) {
            return new UserModifyPasswordResponse(source);
        }

        @Override
        public UserModifyPasswordResponse[] newArray(int size) {
            return new UserModifyPasswordResponse[size];
        }
    };
}
