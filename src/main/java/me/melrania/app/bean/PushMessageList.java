/*
 * Wraps a push-message list reply, bound by Gson to either its success key or its error key, and
 * passes it through an Android Parcel. The two nested Parcelables are written and then read back
 * by the protected constructor in matching order, and CREATOR exposes that constructor to the
 * framework.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.PushMessageListResponse;

public class PushMessageList implements Parcelable {
    /**
     * The JSON key must match the annotation text exactly, or Gson leaves this member null.
     */
    @SerializedName("PushMessageListResponse")
    public PushMessageListResponse pushMessageListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pushMessageListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public PushMessageList() {
    }

    protected PushMessageList(Parcel in) {
        this.pushMessageListResponse = in.readParcelable(PushMessageListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<PushMessageList> CREATOR = new Parcelable.Creator<PushMessageList>() {
        @Override
        public PushMessageList createFromParcel(Parcel source) {
            return new PushMessageList(source);
        }

        @Override
        public PushMessageList[] newArray(int size) {
            return new PushMessageList[size];
        }
    };
}
