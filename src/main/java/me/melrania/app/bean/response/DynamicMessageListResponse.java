/*
 * Carries a page of DynamicMessage entries and a flag through a Parcel. The list is written before
 * the flag, and the Parcel constructor reads them in that same order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.DynamicMessage;

/**
 * Function: 获取动态消息列表的响应结果Bean
 */
public class DynamicMessageListResponse implements Parcelable {

    /**
     * Packed as one byte; when read back, any nonzero byte counts as true.
     */
    public boolean hasNext;

    public ArrayList<DynamicMessage> dynamicMessages;

    public DynamicMessageListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores a count and then each element's fields, with no class names, so
        // the reader must supply the element type.
        dest.writeTypedList(this.dynamicMessages);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
    }

    protected DynamicMessageListResponse(Parcel in) {
        // DynamicMessage.CREATOR rebuilds each element, which is possible only because the list
        // was written with writeTypedList.
        this.dynamicMessages = in.createTypedArrayList(DynamicMessage.CREATOR);
        this.hasNext = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DynamicMessageListResponse> CREATOR = new Parcelable.Creator<DynamicMessageListResponse>() {
        @Override
        public DynamicMessageListResponse createFromParcel(Parcel source) {
            return new DynamicMessageListResponse(source);
        }

        @Override
        public DynamicMessageListResponse[] newArray(int size) {
            return new DynamicMessageListResponse[size];
        }
    };
}
