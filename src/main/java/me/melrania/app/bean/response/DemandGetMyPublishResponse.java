/*
 * Pairs one Demand with a flag saying whether it can be cancelled, and moves both through a
 * Parcel. writeToParcel puts the flag byte first and the nested Demand second, and the constructor
 * reads them in that order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.Demand;

public class DemandGetMyPublishResponse implements Parcelable{

    /**
     * 是否可以撤销
     */
    public boolean cancelable;

    /**
     * 需求
     */
    public Demand demand;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
        // The Demand is written with its class name so the reader can pick Demand's creator; a
        // null demand reads back null.
        dest.writeParcelable(this.demand, 0);
    }

    public DemandGetMyPublishResponse() {
    }

    protected DemandGetMyPublishResponse(Parcel in) {
        this.cancelable = in.readByte() != 0;
        // This read must follow the flag byte read above, to match the write order.
        this.demand = in.readParcelable(Demand.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandGetMyPublishResponse> CREATOR = new Parcelable.Creator<DemandGetMyPublishResponse>() {
        @Override
        public DemandGetMyPublishResponse createFromParcel(Parcel source) {
            return new DemandGetMyPublishResponse(source);
        }

        @Override
        public DemandGetMyPublishResponse[] newArray(int size) {
            return new DemandGetMyPublishResponse[size];
        }
    };
}
