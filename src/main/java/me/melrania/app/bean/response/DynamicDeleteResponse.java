/*
 * Moves one boolean success result through a Parcel as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicDeleteResponse implements Parcelable{

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true becomes byte 1 and false becomes byte 0; no other data is written.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public DynamicDeleteResponse() {
    }

    protected DynamicDeleteResponse(Parcel in) {
        // Any nonzero byte reads as true, restoring the flag written above.
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild DynamicDeleteResponse objects and arrays of them
     * from a Parcel.
     */
    public static final Parcelable.Creator<DynamicDeleteResponse> CREATOR = new Parcelable.Creator<DynamicDeleteResponse>() {
        @Override
        public DynamicDeleteResponse createFromParcel(Parcel source) {
            return new DynamicDeleteResponse(source);
        }

        @Override
        public DynamicDeleteResponse[] newArray(int size) {
            return new DynamicDeleteResponse[size];
        }
    };
}
