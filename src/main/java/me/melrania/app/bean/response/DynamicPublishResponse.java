/*
 * Holds one Dynamic and makes it Parcelable; each Parcel method handles only that one field.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.Dynamic;

/**
 * Function: 发表动态的响应结果Bean
 */
public class DynamicPublishResponse implements Parcelable {

    public Dynamic dynamic;

    public DynamicPublishResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are 0, so no special write behaviour is asked for; null is allowed and reads back
        // as null.
        dest.writeParcelable(this.dynamic, 0);
    }

    protected DynamicPublishResponse(Parcel in) {
        // Must stay in step with writeParcelable above; reading with a typed-list call instead
        // would misread the stream.
        this.dynamic = in.readParcelable(Dynamic.class.getClassLoader());
    }

    public static final Parcelable.Creator<DynamicPublishResponse> CREATOR = new Parcelable.Creator<DynamicPublishResponse>() {
        @Override
        public DynamicPublishResponse createFromParcel(Parcel source) {
            return new DynamicPublishResponse(source);
        }

        @Override
        public DynamicPublishResponse[] newArray(int size) {
            return new DynamicPublishResponse[size];
        }
    };
}
