/*
 * Carries one success flag through a Parcel as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DemandCancelOrConfirmResponse implements Parcelable{

    public boolean isSuccess;

    /**
     * Returning 0 means no file descriptors are included in the Parcel contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the flag as byte 1 or 0; the Parcel constructor reads exactly one byte back.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public DemandCancelOrConfirmResponse() {
    }

    protected DemandCancelOrConfirmResponse(Parcel in) {
        // Any nonzero byte is taken as true, so a written 1 restores true and 0 restores false.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DemandCancelOrConfirmResponse> CREATOR = new Parcelable.Creator<DemandCancelOrConfirmResponse>() {
        @Override
        public DemandCancelOrConfirmResponse createFromParcel(Parcel source) {
            return new DemandCancelOrConfirmResponse(source);
        }

        @Override
        public DemandCancelOrConfirmResponse[] newArray(int size) {
            return new DemandCancelOrConfirmResponse[size];
        }
    };
}
