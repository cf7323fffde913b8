/*
 * Moves a single charge string through a Parcel. writeToParcel writes it, and the protected
 * constructor reads it back through CREATOR.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CapitalAccountChargeGetResponse implements Parcelable{

    /**
     * 充值编号
     */
    public String charge;

    /**
     * Returning 0 signals that the Parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString then returns null, so an unset charge survives
        // the round trip.
        dest.writeString(this.charge);
    }

    public CapitalAccountChargeGetResponse() {
    }

    protected CapitalAccountChargeGetResponse(Parcel in) {
        // Reads the one string written by writeToParcel; nothing else belongs to this object in
        // the Parcel.
        this.charge = in.readString();
    }

    public static final Parcelable.Creator<CapitalAccountChargeGetResponse> CREATOR = new Parcelable.Creator<CapitalAccountChargeGetResponse>() {
        @Override
        public CapitalAccountChargeGetResponse createFromParcel(Parcel source) {
            return new CapitalAccountChargeGetResponse(source);
        }

        @Override
        public CapitalAccountChargeGetResponse[] newArray(int size) {
            return new CapitalAccountChargeGetResponse[size];
        }
    };
}
