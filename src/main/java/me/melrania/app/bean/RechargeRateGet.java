/*
 * Wraps a recharge-rate reply that Gson fills from the success key or the error key, and passes it
 * through an Android Parcel as two nested Parcelables. writeToParcel and the protected constructor
 * handle the members in the same order, and CREATOR calls that constructor.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.RechargeRateGetResponse;

/**
 * 充值比率
 */
public class RechargeRateGet implements Parcelable {
    @SerializedName("RechargeRateGetResponse")
    public RechargeRateGetResponse rechargeRateGetResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.rechargeRateGetResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public RechargeRateGet() {
    }

    /**
     * The class loader of each expected type lets readParcelable find the nested CREATOR, and the
     * read order follows the write order.
     */
    protected RechargeRateGet(Parcel in) {
        this.rechargeRateGetResponse = in.readParcelable(RechargeRateGetResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<RechargeRateGet> CREATOR = new Parcelable.Creator<RechargeRateGet>() {
        @Override
        public RechargeRateGet createFromParcel(Parcel source) {
            return new RechargeRateGet(source);
        }

        @Override
        public RechargeRateGet[] newArray(int size) {
            return new RechargeRateGet[size];
        }
    };
}
