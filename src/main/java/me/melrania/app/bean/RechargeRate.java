/*
 * Holds one recharge option's integer amounts and id, together with a selection flag, and moves
 * the numbers through an Android Parcel. The protected constructor reads the four ints back in the
 * order writeToParcel wrote them, and CREATOR gives the framework access to it.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeRate implements Parcelable {
    public int conversionPrice;
    public int givePrice;
    public int id;
    public int price;
    public boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four ints are matched only by position, so the constructor must read them in this
        // same sequence.
        dest.writeInt(this.conversionPrice);
        dest.writeInt(this.givePrice);
        dest.writeInt(this.id);
        dest.writeInt(this.price);
    }

    public RechargeRate() {
    }

    protected RechargeRate(Parcel in) {
        this.conversionPrice = in.readInt();
        this.givePrice = in.readInt();
        this.id = in.readInt();
        this.price = in.readInt();
    }

    public static final Parcelable.Creator<RechargeRate> CREATOR = new Parcelable.Creator<RechargeRate>() {
        @Override
        public RechargeRate createFromParcel(Parcel source) {
            return new RechargeRate(source);
        }

        @Override
        public RechargeRate[] newArray(int size) {
            return new RechargeRate[size];
        }
    };
}
