/*
 * Holds a Gson-parsed list response and an ErrorResponse, and lets both travel inside a Parcel.
 * Gson fills each field only from its own annotated key, and the two Parcel methods handle the
 * fields in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserCarefullyChosenListResponse;

public class UserCarefullyChosenList implements Parcelable {

    /**
     * Left null when the JSON has no key of this name.
     */
    @SerializedName("UserCarefullyChosenListResponse")
    public UserCarefullyChosenListResponse userCarefullyChosenListResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field may be null: writeParcelable stores a null marker, and readParcelable turns
        // it back into null.
        dest.writeParcelable(userCarefullyChosenListResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    /**
     * No-argument constructor used to create an empty object that Gson then fills.
     */
    public UserCarefullyChosenList() {}
    protected UserCarefullyChosenList(Parcel in) {
        // Reads follow the write order; reversing them would load each field with the other's
        // data.
        userCarefullyChosenListResponse = in.readParcelable(UserCarefullyChosenListResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android reads this static CREATOR to unmarshal the type.
     */
    public static final Creator<UserCarefullyChosenList> CREATOR = new Creator<UserCarefullyChosenList>() {
        @Override
        public UserCarefullyChosenList createFromParcel(Parcel source) {
            return new UserCarefullyChosenList(source);
        }

        @Override
        public UserCarefullyChosenList[] newArray(int size) {
            return new UserCarefullyChosenList[size];
        }
    };
}
