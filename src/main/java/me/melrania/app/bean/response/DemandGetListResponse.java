/*
 * Holds a page of Demand objects with a has-next-page flag and passes both through a Parcel, list
 * first and flag second, in the same order on write and on read.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Demand;

public class DemandGetListResponse implements Parcelable{

    /**
     * 需求列表
     */
    public ArrayList<Demand> demands;
    /**
     * 是否有下一页
     */
    public boolean hasNext;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count written here (-1 for null) tells createTypedArrayList how many Demand entries
        // to read.
        dest.writeTypedList(this.demands);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
    }

    public DemandGetListResponse() {
    }

    protected DemandGetListResponse(Parcel in) {
        // Demand.CREATOR rebuilds each Demand, so the elements' own write order and read order
        // must also match.
        this.demands = in.createTypedArrayList(Demand.CREATOR);
        this.hasNext = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DemandGetListResponse> CREATOR = new Parcelable.Creator<DemandGetListResponse>() {
        @Override
        public DemandGetListResponse createFromParcel(Parcel source) {
            return new DemandGetListResponse(source);
        }

        @Override
        public DemandGetListResponse[] newArray(int size) {
            return new DemandGetListResponse[size];
        }
    };
}
