/*
 * Carries one int price through a Parcel, written with writeInt and read back by the protected
 * constructor. It is 0 when made with the no-arg constructor and is not range-checked.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectPriceParam implements Parcelable {
    public int price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.price);
    }

    public SelectPriceParam() {
    }

    protected SelectPriceParam(Parcel in) {
        this.price = in.readInt();
    }

    /**
     * Android finds this CREATOR by name when unparcelling, and newArray returns nulls.
     */
    public static final Parcelable.Creator<SelectPriceParam> CREATOR = new Parcelable.Creator<SelectPriceParam>() {
        @Override
        public SelectPriceParam createFromParcel(Parcel source) {
            return new SelectPriceParam(source);
        }

        @Override
        public SelectPriceParam[] newArray(int size) {
            return new SelectPriceParam[size];
        }
    };
}
