/*
 * Wraps one JSON reply holding a "DynamicUserListResponse" payload or an "ErrorResponse", with
 * Gson setting the field whose key appears and leaving the other null. The class is Parcelable:
 * writeToParcel records the two nested objects in one order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them in that same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicUserListResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class DynamicUserList implements Parcelable{

    @SerializedName("DynamicUserListResponse")
    public DynamicUserListResponse dynamicUserListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor depends on this write order, payload before error, being kept in step
        // with its reads.
        dest.writeParcelable(this.dynamicUserListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DynamicUserList() {
    }

    protected DynamicUserList(Parcel in) {
        this.dynamicUserListResponse = in.readParcelable(DynamicUserListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * The platform finds this field by name and calls createFromParcel to rebuild the wrapper.
     */
    public static final Creator<DynamicUserList> CREATOR = new Creator<DynamicUserList>() {
        @Override
        public DynamicUserList createFromParcel(Parcel source) {
            return new DynamicUserList(source);
        }

        @Override
        public DynamicUserList[] newArray(int size) {
            return new DynamicUserList[size];
        }
    };
}
