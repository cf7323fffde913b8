/*
 * Holds a Gson-parsed list response and an ErrorResponse, and moves them through a Parcel. Writing
 * and reading handle the two fields in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserHappyGirlListResponse;

public class UserHappyGirlList implements Parcelable {

    /**
     * Gson fills this from the matching JSON key; if the key is absent, it stays null.
     */
    @SerializedName("UserHappyGirlListResponse")
    public UserHappyGirlListResponse userHappyGirlListResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field becomes a null marker, and readParcelable later returns it as null.
        dest.writeParcelable(userHappyGirlListResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    /**
     * Empty constructor that Gson uses to create an instance.
     */
    public UserHappyGirlList() {}
    protected UserHappyGirlList(Parcel in) {
        // Reads follow the write order exactly.
        userHappyGirlListResponse = in.readParcelable(UserHappyGirlListResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android looks up this field to unparcel the type.
     */
    public static final Creator<UserHappyGirlList> CREATOR = new Creator<UserHappyGirlList>() {
        @Override
        public UserHappyGirlList createFromParcel(Parcel source) {
            return new UserHappyGirlList(source);
        }

        @Override
        public UserHappyGirlList[] newArray(int size) {
            return new UserHappyGirlList[size];
        }
    };
}
