/*
 * Wraps the follow-list reply as Gson parses it. The JSON key UserFollowListResponse or
 * ErrorResponse fills the matching field. Both parts are nested Parcelables, so the whole reply
 * can be handed between screens in one Bundle.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserFollowListResponse;

/**
 * 关注列表的返回结果，followListResponse 与 errorResponse 只有一个不为空
 */
public class FollowList implements Parcelable {

    @SerializedName("UserFollowListResponse")
    public UserFollowListResponse followListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public FollowList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with its class tag. A null field is written as null and
        // read back as null, so the side that was absent stays absent after unparceling.
        dest.writeParcelable(this.followListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected FollowList(Parcel in) {
        // Reads in the same order as written. Each nested type's class loader is passed so its
        // CREATOR can be found.
        this.followListResponse = in.readParcelable(UserFollowListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<FollowList> CREATOR = new Parcelable.Creator<FollowList>() {
        @Override
        public FollowList createFromParcel(Parcel source) {
            return new FollowList(source);
        }

        @Override
        public FollowList[] newArray(int size) {
            return new FollowList[size];
        }
    };
}
