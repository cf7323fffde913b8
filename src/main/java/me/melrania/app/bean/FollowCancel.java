/*
 * Wraps the reply to cancelling a follow. Gson sets "FollowCancelResponse" or "ErrorResponse" from
 * the matching JSON key and leaves the absent one null. As a Parcelable, it writes both nested
 * objects in one order and restores them through the Parcel constructor in that same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.FollowCancelResponse;

public class FollowCancel implements Parcelable{

    @SerializedName("FollowCancelResponse")
    public FollowCancelResponse followCancelResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, payload then error, must match the reads in the Parcel constructor below.
        dest.writeParcelable(this.followCancelResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public FollowCancel() {
    }

    protected FollowCancel(Parcel in) {
        this.followCancelResponse = in.readParcelable(FollowCancelResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * The platform resolves this static field by name to turn a Parcel back into a FollowCancel.
     */
    public static final Creator<FollowCancel> CREATOR = new Creator<FollowCancel>() {
        @Override
        public FollowCancel createFromParcel(Parcel source) {
            return new FollowCancel(source);
        }

        @Override
        public FollowCancel[] newArray(int size) {
            return new FollowCancel[size];
        }
    };
}
