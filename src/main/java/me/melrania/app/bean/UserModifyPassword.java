/*
 * Holds a Gson-parsed response object and an ErrorResponse that travel together through a Parcel.
 * Gson sets each field by its annotated key, and the Parcel methods keep the two fields in the
 * same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserModifyPasswordResponse;

public class UserModifyPassword implements Parcelable {

    /**
     * Null when the JSON lacks this key.
     */
    @SerializedName("UserModifyPasswordResponse")
    public UserModifyPasswordResponse userModifyPasswordResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as markers and read back as null.
        dest.writeParcelable(userModifyPasswordResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    /**
     * Empty constructor used by Gson before it sets fields.
     */
    public UserModifyPassword() {}
    protected UserModifyPassword(Parcel in) {
        // Reads must follow the write order: response, then error.
        userModifyPasswordResponse = in.readParcelable(UserModifyPasswordResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR when unparcelling the type.
     */
    public static final Creator<UserModifyPassword> CREATOR = new Creator<UserModifyPassword>() {
        @Override
        public UserModifyPassword createFromParcel(Parcel source) {
            return new UserModifyPassword(source);
        }

        @Override
        public UserModifyPassword[] newArray(int size) {
            return new UserModifyPassword[size];
        }
    };
}
