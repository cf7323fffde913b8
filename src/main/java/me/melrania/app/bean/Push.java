/*
 * Holds the reply to adding or updating a push device. Gson fills either field from the JSON key
 * given in @SerializedName. Both are nested Parcelables written and read in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.PushDeviceAddOrUpdateResponse;

/**
 * 推送设备添加或更新的返回结果
 */
public class Push implements Parcelable {

    @SerializedName("PushDeviceAddOrUpdateResponse")
    public PushDeviceAddOrUpdateResponse pushDeviceAddOrUpdateResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public Push() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field may be null. writeParcelable records a null marker for it, and readParcelable
        // restores it as null.
        dest.writeParcelable(this.pushDeviceAddOrUpdateResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected Push(Parcel in) {
        // Must read the device reply before the error, mirroring writeToParcel. The nested type's
        // class loader lets its CREATOR be resolved.
        this.pushDeviceAddOrUpdateResponse = in.readParcelable(PushDeviceAddOrUpdateResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<Push> CREATOR = new Parcelable.Creator<Push>() {
        @Override
        public Push createFromParcel(Parcel source) {
            return new Push(source);
        }

        @Override
        public Push[] newArray(int size) {
            return new Push[size];
        }
    };
}
