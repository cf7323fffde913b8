/*
 * Reply wrapper for the new-user list. It keeps the Gson-mapped success and error payloads and
 * serializes both to a Parcel as nested Parcelables. The read constructor, reached only through
 * CREATOR or subclasses, restores them in write order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserNewListResponse;

public class UserNewList implements Parcelable {

    @SerializedName("UserNewListResponse")
    public UserNewListResponse userNewListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either field may be null; the Parcel records that, so it is restored as null rather than
        // as an empty object.
        dest.writeParcelable(this.userNewListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public UserNewList() {
    }

    protected UserNewList(Parcel in) {
        this.userNewListResponse = in.readParcelable(UserNewListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserNewList> CREATOR = new Parcelable.Creator<UserNewList>() {
        @Override
        public UserNewList createFromParcel(Parcel source) {
            return new UserNewList(source);
        }

        @Override
        public UserNewList[] newArray(int size) {
            return new UserNewList[size];
        }
    };
}
