/*
 * Passes a single boolean success result through a Parcel as one byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DemandSignResponse implements Parcelable{




    public boolean isSuccess;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0; this is the only byte the object puts in the
        // Parcel.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public DemandSignResponse() {
    }

    protected DemandSignResponse(Parcel in) {
        // Reads that one byte; any nonzero value gives true.
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unmarshalling DemandSignResponse
     * objects.
     */
    public static final Parcelable.Creator<DemandSignResponse> CREATOR = new Parcelable.Creator<DemandSignResponse>() {
        @Override
        public DemandSignResponse createFromParcel(Parcel source) {
            return new DemandSignResponse(source);
        }

        @Override
        public DemandSignResponse[] newArray(int size) {
            return new DemandSignResponse[size];
        }
    };
}
