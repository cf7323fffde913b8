/*
 * Holds one success flag and stores it in a Parcel as a single byte.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 添加或更新推送设备信息的响应结果Bean
 */
public class PushDeviceAddOrUpdateResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        // 0 means nothing in the Parcel needs special handling, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public PushDeviceAddOrUpdateResponse() {
    }

    protected PushDeviceAddOrUpdateResponse(Parcel in) {
        // Any nonzero byte gives true; the read must match the single write above.
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PushDeviceAddOrUpdateResponse> CREATOR = new Parcelable.Creator<PushDeviceAddOrUpdateResponse>() {
        @Override
        public PushDeviceAddOrUpdateResponse createFromParcel(Parcel source) {
            return new PushDeviceAddOrUpdateResponse(source);
        }

        @Override
        public PushDeviceAddOrUpdateResponse[] newArray(int size) {
            return new PushDeviceAddOrUpdateResponse[size];
        }
    };
}
