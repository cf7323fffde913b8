/*
 * Wraps a JSON reply that holds an "ErrorResponse" or an "HxConversationsGetResponse". Gson sets
 * whichever key appears and leaves the other null. The object is Parcelable, but unlike the other
 * wrappers here it writes the error first and the payload second. Its Parcel constructor follows
 * that same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.HxConversationsGetResponse;

public class HxUserInfo implements Parcelable {
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;
    @SerializedName("HxConversationsGetResponse")
    public HxConversationsGetResponse hxConversationsGetResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The error is written before the conversations payload, and the constructor reads them
        // back in this order; it differs from the payload-first order of the neighbouring
        // wrappers.
        dest.writeParcelable(this.errorResponse, 0);
        dest.writeParcelable(this.hxConversationsGetResponse, 0);
    }

    public HxUserInfo() {
    }

    protected HxUserInfo(Parcel in) {
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
        this.hxConversationsGetResponse = in.readParcelable(HxConversationsGetResponse.class.getClassLoader());
    }

    /**
     * Android finds this field by name when it rebuilds the object from a Parcel.
     */
    public static final Creator<HxUserInfo> CREATOR = new Creator<HxUserInfo>() {
        @Override
        public HxUserInfo createFromParcel(Parcel source) {
            return new HxUserInfo(source);
        }

        @Override
        public HxUserInfo[] newArray(int size) {
            return new HxUserInfo[size];
        }
    };
}
