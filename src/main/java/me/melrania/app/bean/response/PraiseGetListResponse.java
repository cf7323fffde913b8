/*
 * Holds a flag and a page of PraiseRecord entries for Parcel transport. Like
 * FollowDynamicListResponse, it writes the flag before the list, and the constructor keeps that
 * order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.PraiseRecord;

/**
 * Function: 获取点赞记录列表的响应结果Bean
 */
public class PraiseGetListResponse implements Parcelable {

    public boolean hasNext;

    public ArrayList<PraiseRecord> praiseRecords;

    public PraiseGetListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte comes first here, so the constructor must read the byte before building
        // the list.
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.praiseRecords);
    }

    protected PraiseGetListResponse(Parcel in) {
        this.hasNext = in.readByte() != 0;
        // PraiseRecord.CREATOR rebuilds each element; a null list that was written comes back as
        // null.
        this.praiseRecords = in.createTypedArrayList(PraiseRecord.CREATOR);
    }

    public static final Parcelable.Creator<PraiseGetListResponse> CREATOR = new Parcelable.Creator<PraiseGetListResponse>() {
        @Override
        public PraiseGetListResponse createFromParcel(Parcel source) {
            return new PraiseGetListResponse(source);
        }

        @Override
        public PraiseGetListResponse[] newArray(int size) {
            return new PraiseGetListResponse[size];
        }
    };
}
