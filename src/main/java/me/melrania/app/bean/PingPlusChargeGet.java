/*
 * Wraps one server reply that Gson fills from JSON, where the key names either the charge payload
 * or the error payload, and makes that pair passable through an Android Parcel. Both members are
 * written as nested Parcelables, and the protected constructor reads them back in the same order;
 * CREATOR calls that constructor.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.PingPlusChargeGetResponse;

public class PingPlusChargeGet implements Parcelable {
    /**
     * Gson binds this member to the exact JSON key in the annotation, not to the Java field name.
     */
    @SerializedName("PingPlusChargeGetResponse")
    public PingPlusChargeGetResponse pingPlusChargeGetResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pingPlusChargeGetResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public PingPlusChargeGet() {
    }

    protected PingPlusChargeGet(Parcel in) {
        this.pingPlusChargeGetResponse = in.readParcelable(PingPlusChargeGetResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<PingPlusChargeGet> CREATOR = new Parcelable.Creator<PingPlusChargeGet>() {
        @Override
        public PingPlusChargeGet createFromParcel(Parcel source) {
            return new PingPlusChargeGet(source);
        }

        @Override
        public PingPlusChargeGet[] newArray(int size) {
            return new PingPlusChargeGet[size];
        }
    };
}
