/*
 * Wraps one Withdraw record in a Parcelable so it can be written to an Android Parcel and restored
 * from one, relying on Withdraw's own parcelable code for its fields.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.Withdraw;

public class WithdrawApplyResponse implements Parcelable {



    public Withdraw withdraw;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested object is preceded by its class name in the parcel, and the constructor below
        // resolves that name with Withdraw's class loader.
        dest.writeParcelable(this.withdraw, 0);
    }

    public WithdrawApplyResponse() {
    }

    protected WithdrawApplyResponse(Parcel in) {
        this.withdraw = in.readParcelable(Withdraw.class.getClassLoader());
    }

    public static final Parcelable.Creator<WithdrawApplyResponse> CREATOR = new Parcelable.Creator<WithdrawApplyResponse>() {
        @Override
        public WithdrawApplyResponse createFromParcel(Parcel source) {
            return new WithdrawApplyResponse(source);
        }

        @Override
        public WithdrawApplyResponse[] newArray(int size) {
            return new WithdrawApplyResponse[size];
        }
    };
}
