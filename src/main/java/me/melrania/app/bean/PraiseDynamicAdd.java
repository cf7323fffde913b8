/*
 * Holds the reply to a praise-add request as two Gson-bound members, one for the success payload
 * and one for the error payload, and flattens both into an Android Parcel. The protected
 * constructor restores them in write order, and the framework reaches it through CREATOR.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.PraiseDynamicAddResponse;

public class PraiseDynamicAdd implements Parcelable {
    @SerializedName("PraiseDynamicAddResponse")
    public PraiseDynamicAddResponse praiseDynamicAddResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.praiseDynamicAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public PraiseDynamicAdd() {
    }

    protected PraiseDynamicAdd(Parcel in) {
        // Each read passes the class loader of the expected payload type so the nested object's
        // own CREATOR can be found; the reads keep the order of the writes.
        this.praiseDynamicAddResponse = in.readParcelable(PraiseDynamicAddResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<PraiseDynamicAdd> CREATOR = new Parcelable.Creator<PraiseDynamicAdd>() {
        @Override
        public PraiseDynamicAdd createFromParcel(Parcel source) {
            return new PraiseDynamicAdd(source);
        }

        @Override
        public PraiseDynamicAdd[] newArray(int size) {
            return new PraiseDynamicAdd[size];
        }
    };
}
