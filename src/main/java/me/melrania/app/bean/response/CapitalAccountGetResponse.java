/*
 * Wraps one CapitalAccount so it can pass through a Parcel. writeToParcel nests it as a
 * Parcelable, and the protected constructor, called from CREATOR, reads it back.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.CapitalAccount;

public class CapitalAccountGetResponse implements Parcelable{

    public CapitalAccount capitalAccount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its data so the reader can
        // rebuild the right type; null is recorded as absent.
        dest.writeParcelable(this.capitalAccount, 0);
    }

    public CapitalAccountGetResponse() {
    }

    protected CapitalAccountGetResponse(Parcel in) {
        // CapitalAccount's class loader is needed to resolve the class name written above.
        this.capitalAccount = in.readParcelable(CapitalAccount.class.getClassLoader());
    }

    public static final Parcelable.Creator<CapitalAccountGetResponse> CREATOR = new Parcelable.Creator<CapitalAccountGetResponse>() {
        @Override
        public CapitalAccountGetResponse createFromParcel(Parcel source) {
            return new CapitalAccountGetResponse(source);
        }

        @Override
        public CapitalAccountGetResponse[] newArray(int size) {
            return new CapitalAccountGetResponse[size];
        }
    };
}
