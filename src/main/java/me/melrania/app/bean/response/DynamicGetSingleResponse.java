/*
 * Wraps a single Dynamic so it can travel in a Parcel, written with writeParcelable and read back
 * with readParcelable.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.Dynamic;

/**
 * Function: 获取单个动态的响应结果Bean
 */
public class DynamicGetSingleResponse implements Parcelable {

    public Dynamic dynamic;

    public DynamicGetSingleResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the object's own fields; a null
        // dynamic is written as a null marker.
        dest.writeParcelable(this.dynamic, 0);
    }

    protected DynamicGetSingleResponse(Parcel in) {
        // The class loader lets the Parcel resolve the recorded class name; a null marker yields
        // null.
        this.dynamic = in.readParcelable(Dynamic.class.getClassLoader());
    }

    public static final Parcelable.Creator<DynamicGetSingleResponse> CREATOR = new Parcelable.Creator<DynamicGetSingleResponse>() {
        @Override
        public DynamicGetSingleResponse createFromParcel(Parcel source) {
            return new DynamicGetSingleResponse(source);
        }

        @Override
        public DynamicGetSingleResponse[] newArray(int size) {
            return new DynamicGetSingleResponse[size];
        }
    };
}
