/*
 * Holds a flag and a page of Dynamic items for Parcel transport. Unlike DynamicGetListResponse, it
 * writes the flag before the list, and its Parcel constructor reads in that same flag-first order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Dynamic;

/**
 * Function: 获取关注页面动态信息列表的响应结果Bean
 */
public class FollowDynamicListResponse implements Parcelable {

    public boolean hasNext;

    public ArrayList<Dynamic> dynamics;

    public FollowDynamicListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because the flag goes first here, a Parcel from this class cannot be read as a
        // DynamicGetListResponse, even though the fields match.
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.dynamics);
    }

    protected FollowDynamicListResponse(Parcel in) {
        this.hasNext = in.readByte() != 0;
        // Returns null if the list was null when it was written.
        this.dynamics = in.createTypedArrayList(Dynamic.CREATOR);
    }

    public static final Parcelable.Creator<FollowDynamicListResponse> CREATOR = new Parcelable.Creator<FollowDynamicListResponse>() {
        @Override
        public FollowDynamicListResponse createFromParcel(Parcel source) {
            return new FollowDynamicListResponse(source);
        }

        @Override
        public FollowDynamicListResponse[] newArray(int size) {
            return new FollowDynamicListResponse[size];
        }
    };
}
