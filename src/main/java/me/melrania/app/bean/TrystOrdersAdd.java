/*
 * Envelope that Gson fills from the JSON keys TrystOrdersAddResponse and ErrorResponse, leaving a
 * field null when its key is absent. It is passed between components as a Parcelable that holds
 * the two nested objects in order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.TrystOrdersAddResponse;

public class TrystOrdersAdd implements Parcelable {

    @SerializedName("TrystOrdersAddResponse")
    public TrystOrdersAddResponse trystOrdersAddResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes with flags 0 whatever the flags argument is; the response slot comes before the
        // error slot, matching the reads in the Parcel constructor.
        dest.writeParcelable(this.trystOrdersAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public TrystOrdersAdd() {
    }

    protected TrystOrdersAdd(Parcel in) {
        this.trystOrdersAddResponse = in.readParcelable(TrystOrdersAddResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrystOrdersAdd> CREATOR = new Parcelable.Creator<TrystOrdersAdd>() {
        @Override
        public TrystOrdersAdd createFromParcel(Parcel source) {
            return new TrystOrdersAdd(source);
        }

        @Override
        public TrystOrdersAdd[] newArray(int size) {
            return new TrystOrdersAdd[size];
        }
    };
}
