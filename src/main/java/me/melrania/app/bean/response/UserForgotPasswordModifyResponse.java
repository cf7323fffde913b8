/*
 * Wraps one success flag in a Parcelable so it can be written to an Android Parcel and read back,
 * with the flag encoded as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;


public class UserForgotPasswordModifyResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public UserForgotPasswordModifyResponse() {
    }

    protected UserForgotPasswordModifyResponse(Parcel in) {
        // Any nonzero value becomes true; this read must stay matched to the single writeByte
        // above, since nothing else is stored.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserForgotPasswordModifyResponse> CREATOR = new Parcelable.Creator<UserForgotPasswordModifyResponse>() {
        @Override
        public UserForgotPasswordModifyResponse createFromParcel(Parcel source) {
            return new UserForgotPasswordModifyResponse(source);
        }

        @Override
        public UserForgotPasswordModifyResponse[] newArray(int size) {
            return new UserForgotPasswordModifyResponse[size];
        }
    };
}
