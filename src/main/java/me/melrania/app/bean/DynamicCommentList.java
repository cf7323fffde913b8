/*
 * Wraps the reply carrying a post's comment list. Gson fills dynamicCommentListResponse from
 * "DynamicCommentListResponse" and errorResponse from "ErrorResponse". Parcelling writes both
 * nested objects in order, and the protected constructor restores them in order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicCommentListResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 评论列表
 */

public class DynamicCommentList implements Parcelable {

    @SerializedName("DynamicCommentListResponse")
    public DynamicCommentListResponse dynamicCommentListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before the error and read before it too. Either field may be null, and a null
        // round-trips as null.
        dest.writeParcelable(this.dynamicCommentListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DynamicCommentList() {
    }

    protected DynamicCommentList(Parcel in) {
        // Mirrors writeToParcel, reading the list response and then the error, each through its
        // own class loader.
        this.dynamicCommentListResponse = in.readParcelable(DynamicCommentListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DynamicCommentList> CREATOR = new Parcelable.Creator<DynamicCommentList>() {
        @Override
        public DynamicCommentList createFromParcel(Parcel source) {
            return new DynamicCommentList(source);
        }

        @Override
        public DynamicCommentList[] newArray(int size) {
            return new DynamicCommentList[size];
        }
    };
}
