/*
 * Carries one int, bean, through a Parcel. writeToParcel writes it as a single int and the
 * protected constructor reads it back, so a value of 50 sent arrives as 50.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanRechargeParam implements Parcelable {

    public int bean;

    public BeanRechargeParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bean);
    }

    /**
     * Must read the same types in the same order that writeToParcel writes them, here a single
     * readInt.
     */
    protected BeanRechargeParam(Parcel in) {
        this.bean = in.readInt();
    }

    public static final Parcelable.Creator<BeanRechargeParam> CREATOR = new Parcelable.Creator<BeanRechargeParam>() {
        @Override
        public BeanRechargeParam createFromParcel(Parcel source) {
            return new BeanRechargeParam(source);
        }

        @Override
        public BeanRechargeParam[] newArray(int size) {
            return new BeanRechargeParam[size];
        }
    };
}
