/*
 * Wraps the reply to a follow request: Gson fills a "FollowResponse" payload or an
 * "ErrorResponse", whichever key appears, and leaves the other null. The object is Parcelable and
 * moves its two nested objects through a Parcel in one fixed order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.FollowResponse;

public class FollowAdd implements Parcelable{

    @SerializedName("FollowResponse")
    public FollowResponse followResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Payload first, then error: the Parcel constructor reads in this order.
        dest.writeParcelable(this.followResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public FollowAdd() {
    }

    protected FollowAdd(Parcel in) {
        // Each read uses its type's class loader so the right nested class can be instantiated.
        this.followResponse = in.readParcelable(FollowResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<FollowAdd> CREATOR = new Creator<FollowAdd>() {
        @Override
        public FollowAdd createFromParcel(Parcel source) {
            return new FollowAdd(source);
        }

        @Override
        public FollowAdd[] newArray(int size) {
            return new FollowAdd[size];
        }
    };
}
