/*
 * Reply wrapper for a version lookup. It holds the Gson-mapped success and error payloads and
 * copies them through a Parcel in a fixed two-slot order. The Parcel constructor is private, so
 * only CREATOR inside the class can rebuild an instance from a Parcel.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.VersionGetResponse;

public class VersionGet implements Parcelable {


    @SerializedName("VersionGetResponse")
    public VersionGetResponse versionGetResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Success payload first, error second; the private constructor reads in that order.
        dest.writeParcelable(this.versionGetResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public VersionGet() {
    }

    /**
     * Private, unlike the sibling wrappers, so subclasses cannot call it and Parcel reconstruction
     * goes only through CREATOR.
     */
    private VersionGet(Parcel in) {
        this.versionGetResponse = in.readParcelable(VersionGetResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static Parcelable.Creator<VersionGet> CREATOR = new Parcelable.Creator<VersionGet>() {
        @Override
        public VersionGet createFromParcel(Parcel source) {
            return new VersionGet(source);
        }

        @Override
        public VersionGet[] newArray(int size) {
            return new VersionGet[size];
        }
    };
}
