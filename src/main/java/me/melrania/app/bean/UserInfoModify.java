/*
 * Carries a Gson-parsed result object and an ErrorResponse across a Parcel, with both Parcel
 * methods using the same field order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserModifyInfoResponse;

public class UserInfoModify implements Parcelable {

    /**
     * Gson matches the JSON key "UserModifyInfoResponse" from this annotation; it does not use the
     * class name, whose word order differs.
     */
    @SerializedName("UserModifyInfoResponse")
    public UserModifyInfoResponse userModifyInfoResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    /**
     * No-argument constructor that Gson uses to create the object.
     */
    public UserInfoModify() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Response first, error second; the constructor reads in the same order, and null values
        // pass through as null.
        dest.writeParcelable(userModifyInfoResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    protected UserInfoModify(Parcel in) {
        // Each read uses its own type's class loader so the nested object can be created.
        userModifyInfoResponse = in.readParcelable(UserModifyInfoResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android reads this CREATOR to rebuild the object.
     */
    public static final Creator<UserInfoModify> CREATOR = new Creator<UserInfoModify>() {
        @Override
        public UserInfoModify createFromParcel(Parcel source) {
            return new UserInfoModify(source);
        }

        @Override
        public UserInfoModify[] newArray(int size) {
            return new UserInfoModify[size];
        }
    };
}
