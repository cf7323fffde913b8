/*
 * Holds one success flag and moves it through an Android Parcel as a single byte, with the public
 * CREATOR rebuilding instances.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserForgotPasswordGetSmsCodeResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is written as 1 and false as 0; the reading constructor treats any nonzero value as
        // true, and nothing else is stored.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public UserForgotPasswordGetSmsCodeResponse() {
    }

    protected UserForgotPasswordGetSmsCodeResponse(Parcel in) {
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserForgotPasswordGetSmsCodeResponse> CREATOR = new Parcelable.Creator<UserForgotPasswordGetSmsCodeResponse>() {
        @Override
        public UserForgotPasswordGetSmsCodeResponse createFromParcel(Parcel source) {
            return new UserForgotPasswordGetSmsCodeResponse(source);
        }

        @Override
        public UserForgotPasswordGetSmsCodeResponse[] newArray(int size) {
            return new UserForgotPasswordGetSmsCodeResponse[size];
        }
    };
}
