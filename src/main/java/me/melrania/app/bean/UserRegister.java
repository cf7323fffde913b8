/*
 * Reply wrapper for user registration. Gson sets the success object or the error object by
 * top-level key. The wrapper is parcelled as two nested Parcelables, written and read back in the
 * same order through CREATOR and the protected constructor.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserRegisterResponse;

public class UserRegister implements Parcelable {
    @SerializedName("UserRegisterResponse")
    public UserRegisterResponse userRegisterResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both writes use flags 0. The second slot always follows the first, even when the first
        // is null.
        dest.writeParcelable(this.userRegisterResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public UserRegister() {
    }

    protected UserRegister(Parcel in) {
        // Each nested type's class loader is needed so the Parcel can find its CREATOR during
        // unmarshalling.
        this.userRegisterResponse = in.readParcelable(UserRegisterResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserRegister> CREATOR = new Parcelable.Creator<UserRegister>() {
        @Override
        public UserRegister createFromParcel(Parcel source) {
            return new UserRegister(source);
        }

        @Override
        public UserRegister[] newArray(int size) {
            return new UserRegister[size];
        }
    };
}
