/*
 * Wraps the user dynamic-list reply. Gson fills userDynamicListResponse or errorResponse from the
 * JSON keys named in @SerializedName. The pair is parcelled as two nested Parcelables so a parsed
 * reply can be passed on intact.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserDynamicListResponse;

/**
 * 用户动态列表的返回结果，userDynamicListResponse 与 errorResponse 只有一个不为空
 */
public class Profile implements Parcelable {

    @SerializedName("UserDynamicListResponse")
    public UserDynamicListResponse userDynamicListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public Profile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list reply is written first and the error second. A null field is written as a null
        // marker and comes back null.
        dest.writeParcelable(this.userDynamicListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected Profile(Parcel in) {
        // The read order and class loaders match the write side, so each nested CREATOR is found
        // and fields land in the right slot.
        this.userDynamicListResponse = in.readParcelable(UserDynamicListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
