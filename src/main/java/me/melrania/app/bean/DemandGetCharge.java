/*
 * Pairs the charge-amount reply with an error reply, each filled by Gson from its own JSON key,
 * and lets the pair cross component boundaries as a Parcel. Nothing here decides which one is
 * present, so either may be null after parsing or unparcelling.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DemandGetChargeResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 需求消费金额显示
 */

public class DemandGetCharge implements Parcelable {

    @SerializedName("DemandGetChargeResponse")
    public DemandGetChargeResponse demandGetChargeResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are ignored and 0 is passed to the nested writes, so no
        // PARCELABLE_WRITE_RETURN_VALUE hint reaches them. The error is written second and must be
        // read second.
        dest.writeParcelable(this.demandGetChargeResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DemandGetCharge() {
    }

    protected DemandGetCharge(Parcel in) {
        this.demandGetChargeResponse = in.readParcelable(DemandGetChargeResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandGetCharge> CREATOR = new Parcelable.Creator<DemandGetCharge>() {
        @Override
        public DemandGetCharge createFromParcel(Parcel source) {
            return new DemandGetCharge(source);
        }

        @Override
        public DemandGetCharge[] newArray(int size) {
            return new DemandGetCharge[size];
        }
    };
}
