/*
 * Holds a payment type string and carries it through a Parcel with one writeString and one
 * readString. Three uppercase code constants are declared alongside, and the field is not checked
 * against them.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class PayWayParam implements Parcelable {
    /**
     * Any string stored in type crosses the Parcel unchanged, including null or a value outside
     * these constants.
     */
    public static final String CAPITAL = "CAPITAL";
    public static final String WEIXIN = "WXPAY";
    public static final String ZHIFUBAO = "ALIPAY";

    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    public PayWayParam() {
    }

    protected PayWayParam(Parcel in) {
        this.type = in.readString();
    }

    public static final Parcelable.Creator<PayWayParam> CREATOR = new Parcelable.Creator<PayWayParam>() {
        @Override
        public PayWayParam createFromParcel(Parcel source) {
            return new PayWayParam(source);
        }

        @Override
        public PayWayParam[] newArray(int size) {
            return new PayWayParam[size];
        }
    };
}
