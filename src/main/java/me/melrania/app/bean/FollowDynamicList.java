/*
 * Holds one parsed reply that contains either a "FollowDynamicListResponse" payload or an
 * "ErrorResponse". Gson fills the field for whichever key is present and leaves the other null.
 * The holder is Parcelable: both nested objects are written payload-first and read back in that
 * order, so it can be passed through Intents or Bundles.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.FollowDynamicListResponse;

public class FollowDynamicList implements Parcelable {
    @SerializedName("FollowDynamicListResponse")
    public FollowDynamicListResponse followDynamicListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor relies on this exact sequence when it reads the two nested
        // objects back.
        dest.writeParcelable(this.followDynamicListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public FollowDynamicList() {
    }

    protected FollowDynamicList(Parcel in) {
        this.followDynamicListResponse = in.readParcelable(FollowDynamicListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android looks up this field by name when it unparcels the wrapper.
     */
    public static final Creator<FollowDynamicList> CREATOR = new Creator<FollowDynamicList>() {
        @Override
        public FollowDynamicList createFromParcel(Parcel source) {
            return new FollowDynamicList(source);
        }

        @Override
        public FollowDynamicList[] newArray(int size) {
            return new FollowDynamicList[size];
        }
    };
}
