/*
 * Holds a JSON reply that may hold a "DynamicMessageListResponse" payload or an "ErrorResponse".
 * The annotated keys tell Gson which object goes into which field, and an absent key leaves its
 * field null. As a Parcelable, it writes the two nested objects in a fixed order and rebuilds
 * itself from a Parcel by reading them back in that order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicMessageListResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class DynamicMessageList implements Parcelable{

    @SerializedName("DynamicMessageListResponse")
    public DynamicMessageListResponse dynamicMessageListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, payload then error, is the contract the Parcel constructor relies on.
        dest.writeParcelable(this.dynamicMessageListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DynamicMessageList() {
    }

    protected DynamicMessageList(Parcel in) {
        this.dynamicMessageListResponse = in.readParcelable(DynamicMessageListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; the platform reads this field reflectively to call the
     * Parcel constructor.
     */
    public static final Creator<DynamicMessageList> CREATOR = new Creator<DynamicMessageList>() {
        @Override
        public DynamicMessageList createFromParcel(Parcel source) {
            return new DynamicMessageList(source);
        }

        @Override
        public DynamicMessageList[] newArray(int size) {
            return new DynamicMessageList[size];
        }
    };
}
