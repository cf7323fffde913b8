/*
 * Wraps the JSON reply to a request for an SMS code during a phone change. The reply holds either
 * the success object or the error object, each under its own top-level key. Both objects are
 * written to a Parcel as nested Parcelables and read back by the protected constructor, which
 * CREATOR calls.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserModifyPhoneGetSmsCodeResponse;

public class UserModifyPhoneGetSmsCode implements Parcelable {

    @SerializedName("UserModifyPhoneGetSmsCodeResponse")
    public UserModifyPhoneGetSmsCodeResponse userModifyPhoneGetSmsCodeResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: success payload first, then error. If either side
        // changes order, each field receives the other's data and the read can fail.
        dest.writeParcelable(this.userModifyPhoneGetSmsCodeResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public UserModifyPhoneGetSmsCode() {
    }

    protected UserModifyPhoneGetSmsCode(Parcel in) {
        // Each readParcelable returns null when the matching write stored null, so the caller can
        // check which of the two payloads arrived.
        this.userModifyPhoneGetSmsCodeResponse = in.readParcelable(UserModifyPhoneGetSmsCodeResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserModifyPhoneGetSmsCode> CREATOR = new Parcelable.Creator<UserModifyPhoneGetSmsCode>() {
        @Override
        public UserModifyPhoneGetSmsCode createFromParcel(Parcel source) {
            return new UserModifyPhoneGetSmsCode(source);
        }

        @Override
        public UserModifyPhoneGetSmsCode[] newArray(int size) {
            return new UserModifyPhoneGetSmsCode[size];
        }
    };
}
