/*
 * Holds a WithdrawApplyResponse and an ErrorResponse, both filled by Gson from JSON keys of the
 * same names, and passes the pair through a Parcel. writeToParcel and the Parcel constructor must
 * handle the two fields in the same order: response first, error second.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.WithdrawApplyResponse;

public class WithdrawApply implements Parcelable {
    /**
     * Gson reads this field from the JSON key "WithdrawApplyResponse"; if the key is absent, the
     * field stays null.
     */
    @SerializedName("WithdrawApplyResponse")
    public WithdrawApplyResponse withdrawApplyResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.withdrawApplyResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }


    public WithdrawApply() {
    }

    protected WithdrawApply(Parcel in) {
        this.withdrawApplyResponse = in.readParcelable(WithdrawApplyResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }


    /**
     * Android finds this static field by name to rebuild WithdrawApply objects, and arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<WithdrawApply> CREATOR
            =
            new Parcelable.Creator<WithdrawApply>() {
                @Override
                public WithdrawApply createFromParcel(
                        Parcel source) {

                    return new WithdrawApply(source);
                }

                @Override
                public WithdrawApply[] newArray(int size) {
                    return new WithdrawApply[size];
                }
            };
}
