/*
 * Wraps a Gson-parsed reply holding a CapitalAccountGetResponse or an ErrorResponse, filled from
 * the annotated JSON keys, and carries it through a Parcel. writeToParcel and the Parcel
 * constructor process the two nested objects in the same order, and CREATOR rebuilds the wrapper.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.CapitalAccountGetResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class CapitalAccountGet implements Parcelable {
    @SerializedName("CapitalAccountGetResponse")
    public CapitalAccountGetResponse capitalAccountGetResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public CapitalAccountGet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with its class name. A null field is written as a null
        // marker and reads back as null, so an absent key stays absent after a round trip.
        dest.writeParcelable(this.capitalAccountGetResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected CapitalAccountGet(Parcel in) {
        this.capitalAccountGetResponse = (CapitalAccountGetResponse) in.readParcelable(CapitalAccountGetResponse.class.getClassLoader());
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<CapitalAccountGet> CREATOR = new Parcelable.Creator<CapitalAccountGet>() {
        @Override
        public CapitalAccountGet createFromParcel(Parcel source) {
            return new CapitalAccountGet(source);
        }

        @Override
        public CapitalAccountGet[] newArray(int size) {
            return new CapitalAccountGet[size];
        }
    };
}
