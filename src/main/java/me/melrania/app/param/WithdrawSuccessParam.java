/*
 * Carries one int, mount, between Android components as a Parcelable: writeToParcel writes it, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads it back.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawSuccessParam implements Parcelable {
    public int mount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reads in the Parcel constructor must match these writes in number and order, so any
        // new field is written and read at the same position.
        dest.writeInt(this.mount);
    }

    public WithdrawSuccessParam() {
    }

    protected WithdrawSuccessParam(Parcel in) {
        this.mount = in.readInt();
    }

    public static final Parcelable.Creator<WithdrawSuccessParam> CREATOR = new Parcelable.Creator<WithdrawSuccessParam>() {
        @Override
        public WithdrawSuccessParam createFromParcel(Parcel source) {
            return new WithdrawSuccessParam(source);
        }

        @Override
        public WithdrawSuccessParam[] newArray(int size) {
            return new WithdrawSuccessParam[size];
        }
    };
}
