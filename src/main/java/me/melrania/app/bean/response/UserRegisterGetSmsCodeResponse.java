/*
 * Stores one boolean success flag that can be flattened into an Android Parcel and restored, with
 * the flag as its only content.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRegisterGetSmsCodeResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; the constructor below reads the same single value
        // back.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public UserRegisterGetSmsCodeResponse() {
    }

    protected UserRegisterGetSmsCodeResponse(Parcel in) {
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserRegisterGetSmsCodeResponse> CREATOR = new Parcelable.Creator<UserRegisterGetSmsCodeResponse>() {
        @Override
        public UserRegisterGetSmsCodeResponse createFromParcel(Parcel source) {
            return new UserRegisterGetSmsCodeResponse(source);
        }

        @Override
        public UserRegisterGetSmsCodeResponse[] newArray(int size) {
            // newArray only allocates an array of the given size, and every slot starts as null.
            return new UserRegisterGetSmsCodeResponse[size];
        }
    };
}
