/*
 * Carries the JSON answer of a list request as a response object plus an ErrorResponse. Gson sets
 * the fields by the annotated keys, and the Parcel methods copy both fields in a fixed order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.TrystOrdersGetListResponse;

public class TrystOrdersGetList implements Parcelable {

    /**
     * A key missing from the JSON leaves this field null.
     */
    @SerializedName("TrystOrdersGetListResponse")
    public TrystOrdersGetListResponse trystOrdersGetListResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The error object is written after the response, and the constructor reads them back in
        // that order.
        dest.writeParcelable(trystOrdersGetListResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    /**
     * Empty constructor that Gson uses before it sets the fields.
     */
    public TrystOrdersGetList() {}
    protected TrystOrdersGetList(Parcel in) {
        // Each read supplies the class loader of its own type so the nested Parcelable can be
        // created.
        trystOrdersGetListResponse = in.readParcelable(TrystOrdersGetListResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR when it unparcels the type.
     */
    public static final Creator<TrystOrdersGetList> CREATOR = new Creator<TrystOrdersGetList>() {
        @Override
        public TrystOrdersGetList createFromParcel(Parcel source) {
            return new TrystOrdersGetList(source);
        }

        @Override
        public TrystOrdersGetList[] newArray(int size) {
            return new TrystOrdersGetList[size];
        }
    };
}
