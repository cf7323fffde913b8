/*
 * Carries a charge string and a flag for paying from the capital account through a Parcel. The
 * string is written first and the flag byte second, and the constructor reads them in that same
 * order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DemandGetChargeResponse implements Parcelable {

    public String charge;

    public boolean capitalPay;//是否资金账户支付

    public DemandGetChargeResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null charge is written as null and read back as null.
        dest.writeString(this.charge);
        dest.writeByte(this.capitalPay ? (byte) 1 : (byte) 0);
    }

    protected DemandGetChargeResponse(Parcel in) {
        this.charge = in.readString();
        // Byte 1 restores true and byte 0 restores false; this must come after the string read
        // above.
        this.capitalPay = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DemandGetChargeResponse> CREATOR = new Parcelable.Creator<DemandGetChargeResponse>() {
        @Override
        public DemandGetChargeResponse createFromParcel(Parcel source) {
            return new DemandGetChargeResponse(source);
        }

        @Override
        public DemandGetChargeResponse[] newArray(int size) {
            return new DemandGetChargeResponse[size];
        }
    };
}
