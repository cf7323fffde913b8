/*
 * Holds one page of capital account detail entries with a more-pages flag, and moves them through
 * a Parcel. The flag is written before the list here, so writeToParcel and the constructor must
 * both keep the flag-then-list order, or the byte would be taken as part of the list count.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.CapitalAccountDetail;

public class CapitalAccountDetailGetListResponse implements Parcelable{

    /**
     * 是否还有下一页
     */
    public boolean hasNext;

    public ArrayList<CapitalAccountDetail> capitalAccountDetails;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is stored as byte 1 and false as byte 0.
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.capitalAccountDetails);
    }

    public CapitalAccountDetailGetListResponse() {
    }

    protected CapitalAccountDetailGetListResponse(Parcel in) {
        this.hasNext = in.readByte() != 0;
        // CapitalAccountDetail.CREATOR rebuilds each entry; a list written as null comes back
        // null.
        this.capitalAccountDetails = in.createTypedArrayList(CapitalAccountDetail.CREATOR);
    }

    public static final Creator<CapitalAccountDetailGetListResponse> CREATOR = new Creator<CapitalAccountDetailGetListResponse>() {
        @Override
        public CapitalAccountDetailGetListResponse createFromParcel(Parcel source) {
            return new CapitalAccountDetailGetListResponse(source);
        }

        @Override
        public CapitalAccountDetailGetListResponse[] newArray(int size) {
            return new CapitalAccountDetailGetListResponse[size];
        }
    };
}
