/*
 * Wraps a publish reply that Gson fills from the success key or the error key named in the
 * annotations, and passes it through an Android Parcel. Both members are written as nested
 * Parcelables and restored in the same order by the protected constructor, which CREATOR calls.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicPublishResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class PublishDynamic implements Parcelable {
    @SerializedName("DynamicPublishResponse")
    public DynamicPublishResponse dynamicPublishResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either member may be null. Parcel writes a null marker, so the other side reads it back
        // as null.
        dest.writeParcelable(this.dynamicPublishResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public PublishDynamic() {
    }

    protected PublishDynamic(Parcel in) {
        this.dynamicPublishResponse = in.readParcelable(DynamicPublishResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<PublishDynamic> CREATOR = new Parcelable.Creator<PublishDynamic>() {
        @Override
        public PublishDynamic createFromParcel(Parcel source) {
            return new PublishDynamic(source);
        }

        @Override
        public PublishDynamic[] newArray(int size) {
            return new PublishDynamic[size];
        }
    };
}
