/*
 * Holds one charge string and passes it in a Parcel.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 获取支付凭据的响应结果Bean
 */
public class PingPlusChargeGetResponse implements Parcelable {

    public String charge;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is the entire payload; null is written as a null marker.
        dest.writeString(this.charge);
    }

    public PingPlusChargeGetResponse() {
    }

    protected PingPlusChargeGetResponse(Parcel in) {
        // Returns null if null was written.
        this.charge = in.readString();
    }

    public static final Parcelable.Creator<PingPlusChargeGetResponse> CREATOR = new Parcelable.Creator<PingPlusChargeGetResponse>() {
        // Android calls this through the static CREATOR field when it rebuilds the object from a
        // Parcel.
        @Override
        public PingPlusChargeGetResponse createFromParcel(Parcel source) {
            return new PingPlusChargeGetResponse(source);
        }

        @Override
        public PingPlusChargeGetResponse[] newArray(int size) {
            return new PingPlusChargeGetResponse[size];
        }
    };
}
