/*
 * Container for the nearby-user list reply. Gson sets one of the two annotated fields from the
 * top-level JSON key it finds, and the object can be passed through a Parcel. writeToParcel and
 * the Parcel constructor keep a shared two-slot order: list payload first, then error.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserNearbyListResponse;

public class UserNearbyList implements Parcelable {

    @SerializedName("UserNearbyListResponse")
    public UserNearbyListResponse userNearbyListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    /**
     * Gson can create instances through this no-argument constructor before it assigns the
     * annotated fields.
     */
    public UserNearbyList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are not forwarded; the nested objects are written with 0 whatever the caller
        // passed.
        dest.writeParcelable(this.userNearbyListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected UserNearbyList(Parcel in) {
        this.userNearbyListResponse = in.readParcelable(UserNearbyListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserNearbyList> CREATOR = new Parcelable.Creator<UserNearbyList>() {
        @Override
        public UserNearbyList createFromParcel(Parcel source) {
            return new UserNearbyList(source);
        }

        @Override
        public UserNearbyList[] newArray(int size) {
            return new UserNearbyList[size];
        }
    };
}
