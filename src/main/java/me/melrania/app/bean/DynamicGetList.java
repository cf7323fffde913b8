/*
 * Holds one parsed API reply whose JSON object carries either a "DynamicGetListResponse" payload
 * or an "ErrorResponse". Gson fills the field whose key is present and leaves the other null. The
 * holder is Parcelable, so it can be passed between Android components. writeToParcel and the
 * Parcel constructor move the two nested objects in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicGetListResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class DynamicGetList implements Parcelable{

    @SerializedName("DynamicGetListResponse")
    public DynamicGetListResponse dynamicGetListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The payload is written before the error, and the Parcel constructor reads them back in
        // exactly this order; swapping one side alone would hand each field the other's bytes.
        dest.writeParcelable(this.dynamicGetListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DynamicGetList() {
    }

    protected DynamicGetList(Parcel in) {
        this.dynamicGetListResponse = in.readParcelable(DynamicGetListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<DynamicGetList> CREATOR = new Creator<DynamicGetList>() {
        @Override
        public DynamicGetList createFromParcel(Parcel source) {
            return new DynamicGetList(source);
        }

        @Override
        public DynamicGetList[] newArray(int size) {
            return new DynamicGetList[size];
        }
    };
}
