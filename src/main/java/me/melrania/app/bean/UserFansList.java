/*
 * Pairs a Gson-parsed response object with an ErrorResponse and sends both through a Parcel. The
 * write and read steps handle the fields in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserFansListResponse;

public class UserFansList implements Parcelable {

    /**
     * Null if the JSON lacks this key.
     */
    @SerializedName("UserFansListResponse")
    public UserFansListResponse userFansListResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as a marker, which the matching read turns back into null.
        dest.writeParcelable(userFansListResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    /**
     * Empty constructor for Gson and direct creation.
     */
    public UserFansList() {}
    protected UserFansList(Parcel in) {
        // Reads run in write order: response, then error.
        userFansListResponse = in.readParcelable(UserFansListResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to unmarshal the type.
     */
    public static final Creator<UserFansList> CREATOR = new Creator<UserFansList>() {
        @Override
        public UserFansList createFromParcel(Parcel source) {
            return new UserFansList(source);
        }

        @Override
        public UserFansList[] newArray(int size) {
            return new UserFansList[size];
        }
    };
}
