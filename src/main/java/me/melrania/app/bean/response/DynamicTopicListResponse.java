/*
 * Holds a page of Dynamic items and a flag and can be sent in a Parcel. The list is written before
 * the flag, and the Parcel constructor reads them in that order; swapping either side would make
 * the flag byte be read as part of the list data.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Dynamic;

/**
 * Function: 获取话题动态列表信息的响应结果Bean
 */
public class DynamicTopicListResponse implements Parcelable {

    /**
     * Encoded as the byte 1 for true and 0 for false.
     */
    public boolean hasNext;

    public ArrayList<Dynamic> dynamics;

    public DynamicTopicListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.dynamics);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
    }

    protected DynamicTopicListResponse(Parcel in) {
        // Returns null if the list was null when written, so callers should check before
        // iterating.
        this.dynamics = in.createTypedArrayList(Dynamic.CREATOR);
        this.hasNext = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DynamicTopicListResponse> CREATOR = new Parcelable.Creator<DynamicTopicListResponse>() {
        @Override
        public DynamicTopicListResponse createFromParcel(Parcel source) {
            return new DynamicTopicListResponse(source);
        }

        @Override
        public DynamicTopicListResponse[] newArray(int size) {
            return new DynamicTopicListResponse[size];
        }
    };
}
