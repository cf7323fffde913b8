/*
 * Wraps a JSON reply that holds either a "DynamicGetSingleResponse" payload or an "ErrorResponse".
 * Gson fills whichever key is present and leaves the other field null. The wrapper is Parcelable:
 * the nested objects are written and read back in one fixed order, payload first and error second,
 * so it can travel in an Intent or Bundle.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicGetSingleResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class DynamicGetSingle implements Parcelable {
    @SerializedName("DynamicGetSingleResponse")
    public DynamicGetSingleResponse dynamicGetSingleResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.dynamicGetSingleResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DynamicGetSingle() {
    }

    protected DynamicGetSingle(Parcel in) {
        // Each nested read passes that type's class loader so the platform can load the concrete
        // class named in the parcel when rebuilding it.
        this.dynamicGetSingleResponse = in.readParcelable(DynamicGetSingleResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<DynamicGetSingle> CREATOR = new Creator<DynamicGetSingle>() {
        @Override
        public DynamicGetSingle createFromParcel(Parcel source) {
            return new DynamicGetSingle(source);
        }

        @Override
        public DynamicGetSingle[] newArray(int size) {
            return new DynamicGetSingle[size];
        }
    };
}
