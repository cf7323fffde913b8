/*
 * Wrapper for the reply to a registration SMS-code request. It holds the Gson-mapped success and
 * error objects and passes them across a Parcel as nested Parcelables. Both sides use one order,
 * success object first and error object second, and CREATOR links the Parcel back to the protected
 * constructor.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserRegisterGetSmsCodeResponse;

public class UserRegisterGetSmsCode implements Parcelable {

    @SerializedName("UserRegisterGetSmsCodeResponse")
    public UserRegisterGetSmsCodeResponse userRegisterGetSmsCodeResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not passed on; each nested object is written with 0.
        dest.writeParcelable(this.userRegisterGetSmsCodeResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public UserRegisterGetSmsCode() {
    }

    protected UserRegisterGetSmsCode(Parcel in) {
        // Either result may be null when the matching field was null at write time, which is how a
        // receiver can tell success from error.
        this.userRegisterGetSmsCodeResponse = in.readParcelable(UserRegisterGetSmsCodeResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserRegisterGetSmsCode> CREATOR = new Parcelable.Creator<UserRegisterGetSmsCode>() {
        @Override
        public UserRegisterGetSmsCode createFromParcel(Parcel source) {
            return new UserRegisterGetSmsCode(source);
        }

        @Override
        public UserRegisterGetSmsCode[] newArray(int size) {
            return new UserRegisterGetSmsCode[size];
        }
    };
}
