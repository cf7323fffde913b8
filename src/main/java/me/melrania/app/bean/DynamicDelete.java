/*
 * Wraps the reply to deleting a dynamic post. Gson maps "DynamicDeleteResponse" and
 * "ErrorResponse" onto the two fields. The object parcels those two nested Parcelables in that
 * order and reads them back the same way through CREATOR.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicDeleteResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 动态删除
 */

public class DynamicDelete implements Parcelable {

    @SerializedName("DynamicDeleteResponse")
    public DynamicDeleteResponse dynamicDeleteResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public DynamicDelete() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both writes pass 0 instead of the caller's flags. A null field leaves only a null
        // marker, which readParcelable turns back into null.
        dest.writeParcelable(this.dynamicDeleteResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected DynamicDelete(Parcel in) {
        // The delete response is read before the error because it was written first. Swapping the
        // two reads would give each field the other's data.
        this.dynamicDeleteResponse = in.readParcelable(DynamicDeleteResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<DynamicDelete> CREATOR = new Creator<DynamicDelete>() {
        @Override
        public DynamicDelete createFromParcel(Parcel source) {
            return new DynamicDelete(source);
        }

        @Override
        public DynamicDelete[] newArray(int size) {
            return new DynamicDelete[size];
        }
    };
}
