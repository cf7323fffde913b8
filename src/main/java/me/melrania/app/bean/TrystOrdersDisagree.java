/*
 * Packs a parsed result and an ErrorResponse into one Parcelable value. Gson sets each field from
 * its annotated JSON key, and the Parcel methods copy both fields in a matching order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.TrystOrdersDisagreeResponse;

public class TrystOrdersDisagree implements Parcelable {

    /**
     * Null when the JSON omits this key.
     */
    @SerializedName("TrystOrdersDisagreeResponse")
    public TrystOrdersDisagreeResponse trystOrdersDisagreeResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public TrystOrdersDisagree() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed here; the Parcel records a null marker, and the matching read
        // returns null for it.
        dest.writeParcelable(trystOrdersDisagreeResponse,0);
        dest.writeParcelable(errorResponse,0);
    }

    protected TrystOrdersDisagree(Parcel in) {
        // The order must match writeToParcel: response first, then error.
        trystOrdersDisagreeResponse=in.readParcelable(TrystOrdersDisagreeResponse.class.getClassLoader());
        errorResponse=in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Android reads this field to unmarshal the type.
     */
    public static final Creator<TrystOrdersDisagree> CREATOR = new Creator<TrystOrdersDisagree>() {
        @Override
        public TrystOrdersDisagree createFromParcel(Parcel source) {
            return new TrystOrdersDisagree(source);
        }

        @Override
        public TrystOrdersDisagree[] newArray(int size) {
            return new TrystOrdersDisagree[size];
        }
    };
}
