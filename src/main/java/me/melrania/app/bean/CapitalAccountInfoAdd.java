/*
 * Wraps a Gson-parsed reply holding a CapitalAccountInfoAddResponse or an ErrorResponse under the
 * annotated keys, and makes it Parcelable. writeToParcel and the Parcel constructor take the two
 * fields in the same order, and CREATOR joins them when a Parcel is read back.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.CapitalAccountInfoAddResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class CapitalAccountInfoAdd implements Parcelable {
    @SerializedName("CapitalAccountInfoAddResponse")
    public CapitalAccountInfoAddResponse capitalAccountInfoAddResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public CapitalAccountInfoAdd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.capitalAccountInfoAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected CapitalAccountInfoAdd(Parcel in) {
        // The first read has no cast and relies on readParcelable's generic return type. The
        // second keeps an explicit cast. Both assign the same way.
        this.capitalAccountInfoAddResponse = in.readParcelable(CapitalAccountInfoAddResponse.class.getClassLoader());
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<CapitalAccountInfoAdd> CREATOR = new Parcelable.Creator<CapitalAccountInfoAdd>() {
        @Override
        public CapitalAccountInfoAdd createFromParcel(Parcel source) {
            return new CapitalAccountInfoAdd(source);
        }

        @Override
        public CapitalAccountInfoAdd[] newArray(int size) {
            return new CapitalAccountInfoAdd[size];
        }
    };
}
