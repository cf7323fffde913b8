/*
 * Envelope that Gson fills from the JSON keys TrystOrdersAgreeResponse and ErrorResponse, leaving
 * a field null when its key is absent. It is carried across parcels as two nested Parcelables,
 * written and read in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.TrystOrdersAgreeResponse;

public class TrystOrdersAgree implements Parcelable {

    @SerializedName("TrystOrdersAgreeResponse")
    public TrystOrdersAgreeResponse trystOrdersAgreeResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.trystOrdersAgreeResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public TrystOrdersAgree() {
    }

    protected TrystOrdersAgree(Parcel in) {
        // Each nested part is read with its own class's loader; the order, response then error,
        // mirrors writeToParcel, and a null written to either slot reads back as null.
        this.trystOrdersAgreeResponse = in.readParcelable(TrystOrdersAgreeResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrystOrdersAgree> CREATOR = new Parcelable.Creator<TrystOrdersAgree>() {
        @Override
        public TrystOrdersAgree createFromParcel(Parcel source) {
            return new TrystOrdersAgree(source);
        }

        @Override
        public TrystOrdersAgree[] newArray(int size) {
            return new TrystOrdersAgree[size];
        }
    };
}
