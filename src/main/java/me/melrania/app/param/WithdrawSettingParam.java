/*
 * A Parcelable with no fields. Its writeToParcel and Parcel constructor are both empty, so an
 * instance carries no data through a Parcel.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawSettingParam implements Parcelable {

    public WithdrawSettingParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected WithdrawSettingParam(Parcel in) {
    }

    /**
     * CREATOR is located by name during unparcelling and builds an instance through the protected
     * constructor. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<WithdrawSettingParam> CREATOR = new Parcelable.Creator<WithdrawSettingParam>() {
        @Override
        public WithdrawSettingParam createFromParcel(Parcel source) {
            return new WithdrawSettingParam(source);
        }

        @Override
        public WithdrawSettingParam[] newArray(int size) {
            return new WithdrawSettingParam[size];
        }
    };
}
