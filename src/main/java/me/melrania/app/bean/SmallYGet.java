/*
 * Pairs the objects Gson reads from the JSON keys SmallYGetResponse and ErrorResponse, each left
 * null when its key is missing, and carries both through a Parcel as nested Parcelables.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.SmallYGetResponse;

public class SmallYGet implements Parcelable {

    @SerializedName("SmallYGetResponse")
    public SmallYGetResponse smallYGetResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.smallYGetResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public SmallYGet() {
    }

    protected SmallYGet(Parcel in) {
        // Reads in write order, response before error; each read uses the nested class's own
        // loader so its CREATOR can be found, and a null slot reads back as null.
        this.smallYGetResponse = in.readParcelable(SmallYGetResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<SmallYGet> CREATOR = new Parcelable.Creator<SmallYGet>() {
        @Override
        public SmallYGet createFromParcel(Parcel source) {
            return new SmallYGet(source);
        }

        @Override
        public SmallYGet[] newArray(int size) {
            return new SmallYGet[size];
        }
    };
}
