/*
 * Carries one int amount through a Parcel. writeToParcel writes it with writeInt and the protected
 * constructor reads it back, so 100 sent arrives as 100. The value is not checked, so zero or
 * negatives pass through.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeSuccessParam implements Parcelable {
    public int amount;

    public RechargeSuccessParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
    }

    protected RechargeSuccessParam(Parcel in) {
        this.amount = in.readInt();
    }

    /**
     * CREATOR is found by name when unparcelling, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RechargeSuccessParam> CREATOR = new Parcelable.Creator<RechargeSuccessParam>() {
        @Override
        public RechargeSuccessParam createFromParcel(Parcel source) {
            return new RechargeSuccessParam(source);
        }

        @Override
        public RechargeSuccessParam[] newArray(int size) {
            return new RechargeSuccessParam[size];
        }
    };
}
