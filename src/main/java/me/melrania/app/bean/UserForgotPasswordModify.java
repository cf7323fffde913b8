/*
 * Wraps a result object and an ErrorResponse parsed by Gson, and copies both through a Parcel in
 * one fixed order. Which field is set depends on which annotated keys appear in the JSON.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserForgotPasswordModifyResponse;

public class UserForgotPasswordModify implements Parcelable {

    /**
     * Left null when the key is missing from the JSON.
     */
    @SerializedName("UserForgotPasswordModifyResponse")
    public UserForgotPasswordModifyResponse userForgotPasswordModifyResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is response, then error; the constructor must mirror it.
        dest.writeParcelable(userForgotPasswordModifyResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    /**
     * Empty constructor that Gson calls before setting fields.
     */
    public UserForgotPasswordModify() {}
    protected UserForgotPasswordModify(Parcel in) {
        // The class loader lets the Parcel build the nested Parcelable type.
        userForgotPasswordModifyResponse = in.readParcelable(UserForgotPasswordModifyResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Parcelable requires this CREATOR to unmarshal instances.
     */
    public static final Creator<UserForgotPasswordModify> CREATOR = new Creator<UserForgotPasswordModify>() {
        @Override
        public UserForgotPasswordModify createFromParcel(Parcel source) {
            return new UserForgotPasswordModify(source);
        }

        @Override
        public UserForgotPasswordModify[] newArray(int size) {
            return new UserForgotPasswordModify[size];
        }
    };
}
