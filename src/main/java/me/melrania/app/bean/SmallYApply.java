/*
 * Wraps two Gson-mapped parts, the object under the JSON key SmallYApplyResponse and the one under
 * ErrorResponse, and parcels them as a pair. A key absent from the JSON leaves its field null, and
 * that null survives the parcel round trip.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.SmallYApplyResponse;

public class SmallYApply implements Parcelable {

    @SerializedName("SmallYApplyResponse")
    public SmallYApplyResponse smallYApplyResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags 0 is passed rather than the incoming flags; the response part is written first and
        // must be read first.
        dest.writeParcelable(this.smallYApplyResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public SmallYApply() {
    }

    protected SmallYApply(Parcel in) {
        this.smallYApplyResponse = in.readParcelable(SmallYApplyResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<SmallYApply> CREATOR = new Parcelable.Creator<SmallYApply>() {
        @Override
        public SmallYApply createFromParcel(Parcel source) {
            return new SmallYApply(source);
        }

        @Override
        public SmallYApply[] newArray(int size) {
            return new SmallYApply[size];
        }
    };
}
