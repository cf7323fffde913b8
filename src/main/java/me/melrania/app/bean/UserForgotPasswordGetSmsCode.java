/*
 * Holds the parsed reply of an SMS-code request as a response object and an ErrorResponse, both
 * set by Gson from their annotated keys. writeToParcel and the Parcel constructor copy the two
 * fields in the same order, so the object can be passed between Android components.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserForgotPasswordGetSmsCodeResponse;

public class UserForgotPasswordGetSmsCode implements Parcelable {

    /**
     * Gson sets this only when the JSON has this key; otherwise it stays null.
     */
    @SerializedName("UserForgotPasswordGetSmsCodeResponse")
    public UserForgotPasswordGetSmsCodeResponse userForgotPasswordGetSmsCodeResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both writes accept null fields, which come back as null on read.
        dest.writeParcelable(userForgotPasswordGetSmsCodeResponse,0);
        dest.writeParcelable(errorResponse,0);
    }

    /**
     * No-argument constructor that Gson uses to create the object.
     */
    public UserForgotPasswordGetSmsCode() {}

    protected UserForgotPasswordGetSmsCode(Parcel in) {
        // Must read in the order written, with each nested type's class loader.
        userForgotPasswordGetSmsCodeResponse=in.readParcelable(UserForgotPasswordGetSmsCodeResponse.class.getClassLoader());
        errorResponse=in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android reads this static field to rebuild the object.
     */
    public static final Creator<UserForgotPasswordGetSmsCode> CREATOR = new Creator<UserForgotPasswordGetSmsCode>() {
        @Override
        public UserForgotPasswordGetSmsCode createFromParcel(Parcel source) {
            return new UserForgotPasswordGetSmsCode(source);
        }

        @Override
        public UserForgotPasswordGetSmsCode[] newArray(int size) {
            return new UserForgotPasswordGetSmsCode[size];
        }
    };
}
