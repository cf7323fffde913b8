/*
 * Holds one page of Dynamic items and a boolean flag so they can be passed between Android
 * components in a Parcel. A Parcel stores no field names, so writeToParcel and the Parcel
 * constructor must handle the list first and the flag second.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Dynamic;

/**
 * Function: 获取动态列表信息的响应结果Bean
 */
public class DynamicGetListResponse implements Parcelable {

    /**
     * Written to the Parcel as a single byte, 1 or 0.
     */
    public boolean hasNext;

    public ArrayList<Dynamic> dynamics;

    public DynamicGetListResponse() {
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

    protected DynamicGetListResponse(Parcel in) {
        // A null list is written as length -1, so createTypedArrayList returns null here, not an
        // empty list.
        this.dynamics = in.createTypedArrayList(Dynamic.CREATOR);
        this.hasNext = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DynamicGetListResponse> CREATOR = new Parcelable.Creator<DynamicGetListResponse>() {
        @Override
        public DynamicGetListResponse createFromParcel(Parcel source) {
            return new DynamicGetListResponse(source);
        }

        @Override
        public DynamicGetListResponse[] newArray(int size) {
            return new DynamicGetListResponse[size];
        }
    };
}
