/*
 * Carries a parsed reply that can hold a "DynamicTopicListResponse" or an "ErrorResponse", mapped
 * by Gson through the annotated keys; a missing key leaves its field null. The class can be sent
 * across Android components as a Parcelable. It writes payload then error, and the protected
 * constructor reads them back in that order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicTopicListResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class DynamicTopicList implements Parcelable{

    @SerializedName("DynamicTopicListResponse")
    public DynamicTopicListResponse dynamicTopicListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        // Zero tells the platform that no file descriptors are written directly by this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.dynamicTopicListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DynamicTopicList() {
    }

    protected DynamicTopicList(Parcel in) {
        // The reads must mirror writeToParcel: payload first, then error, each with its own class
        // loader.
        this.dynamicTopicListResponse = in.readParcelable(DynamicTopicListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<DynamicTopicList> CREATOR = new Creator<DynamicTopicList>() {
        @Override
        public DynamicTopicList createFromParcel(Parcel source) {
            return new DynamicTopicList(source);
        }

        @Override
        public DynamicTopicList[] newArray(int size) {
            return new DynamicTopicList[size];
        }
    };
}
