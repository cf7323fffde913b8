/*
 * Holds one Version object and moves it through an Android Parcel by nesting that object's
 * parcelable form.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.Version;

public class VersionGetResponse implements Parcelable {


    public Version version;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.version, 0);
    }

    public VersionGetResponse() {
    }

    private VersionGetResponse(Parcel in) {
        // Reading needs Version's class loader to resolve the class name that writeParcelable
        // recorded; because this constructor is private, code outside the class rebuilds instances
        // through CREATOR.
        this.version = in.readParcelable(Version.class.getClassLoader());
    }

    public static Parcelable.Creator<VersionGetResponse> CREATOR = new Parcelable.Creator<VersionGetResponse>() {
        @Override
        public VersionGetResponse createFromParcel(Parcel source) {
            return new VersionGetResponse(source);
        }

        @Override
        public VersionGetResponse[] newArray(int size) {
            return new VersionGetResponse[size];
        }
    };
}
