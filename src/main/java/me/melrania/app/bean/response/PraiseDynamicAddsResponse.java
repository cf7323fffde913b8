/*
 * Holds a single boolean, successPraises, and stores it in a Parcel as one byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 动态批量点赞的响应结果Bean
 */
public class PraiseDynamicAddsResponse implements Parcelable {

    /**
     * A single boolean, not a collection; it is packed as 1 or 0.
     */
    public boolean successPraises;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This one byte is the entire Parcel payload.
        dest.writeByte(this.successPraises ? (byte) 1 : (byte) 0);
    }

    public PraiseDynamicAddsResponse() {
    }

    protected PraiseDynamicAddsResponse(Parcel in) {
        // Any nonzero byte reads back as true, so only 0 gives false.
        this.successPraises = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PraiseDynamicAddsResponse> CREATOR = new Parcelable.Creator<PraiseDynamicAddsResponse>() {
        @Override
        public PraiseDynamicAddsResponse createFromParcel(Parcel source) {
            return new PraiseDynamicAddsResponse(source);
        }

        @Override
        public PraiseDynamicAddsResponse[] newArray(int size) {
            return new PraiseDynamicAddsResponse[size];
        }
    };
}
