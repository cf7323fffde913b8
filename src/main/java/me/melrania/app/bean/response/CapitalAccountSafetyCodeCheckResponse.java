/*
 * Carries the result of a safety code check, a right-or-wrong flag and a message string, through a
 * Parcel. The flag is written before the message, and the Parcel constructor reads them in that
 * order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CapitalAccountSafetyCodeCheckResponse implements Parcelable {

    /**
     * 是否正确
     */
    public boolean isRight;
    /**
     * The message may be null; writeString and readString carry null through unchanged.
     */
    public String  message;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isRight ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
    }

    public CapitalAccountSafetyCodeCheckResponse() {
    }

    protected CapitalAccountSafetyCodeCheckResponse(Parcel in) {
        // Byte 1 means the code was right; any nonzero byte reads as true.
        this.isRight = in.readByte() != 0;
        this.message = in.readString();
    }

    public static final Parcelable.Creator<CapitalAccountSafetyCodeCheckResponse> CREATOR = new Parcelable.Creator<CapitalAccountSafetyCodeCheckResponse>() {
        @Override
        public CapitalAccountSafetyCodeCheckResponse createFromParcel(Parcel source) {
            return new CapitalAccountSafetyCodeCheckResponse(source);
        }

        @Override
        public CapitalAccountSafetyCodeCheckResponse[] newArray(int size) {
            return new CapitalAccountSafetyCodeCheckResponse[size];
        }
    };
}
