/*
 * Stores one boolean success flag and lets Android rebuild the object from a Parcel through the
 * static CREATOR, which the Parcelable contract requires to have exactly that name.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModifyPhoneGetSmsCodeResponse implements Parcelable {


    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public UserModifyPhoneGetSmsCodeResponse() {
    }

    protected UserModifyPhoneGetSmsCodeResponse(Parcel in) {
        // Reads back the one value written by writeToParcel, turning 0 into false and anything
        // else into true.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserModifyPhoneGetSmsCodeResponse> CREATOR = new Parcelable.Creator<UserModifyPhoneGetSmsCodeResponse>() {
        @Override
        public UserModifyPhoneGetSmsCodeResponse createFromParcel(Parcel source) {
            return new UserModifyPhoneGetSmsCodeResponse(source);
        }

        @Override
        public UserModifyPhoneGetSmsCodeResponse[] newArray(int size) {
            return new UserModifyPhoneGetSmsCodeResponse[size];
        }
    };
}
