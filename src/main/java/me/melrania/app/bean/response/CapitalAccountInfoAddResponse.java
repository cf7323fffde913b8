/*
 * Wraps one CapitalAccount for transport through a Parcel, nested as a Parcelable on write and
 * rebuilt by the protected constructor that CREATOR calls.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.CapitalAccount;

public class CapitalAccountInfoAddResponse implements Parcelable{

    public CapitalAccount capitalAccount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class name is written ahead of the account's own fields; a null account is written
        // so that it reads back as null.
        dest.writeParcelable(this.capitalAccount, 0);
    }

    public CapitalAccountInfoAddResponse() {
    }

    protected CapitalAccountInfoAddResponse(Parcel in) {
        // CapitalAccount's class loader resolves that class name to its CREATOR.
        this.capitalAccount = in.readParcelable(CapitalAccount.class.getClassLoader());
    }

    public static final Parcelable.Creator<CapitalAccountInfoAddResponse> CREATOR = new Parcelable.Creator<CapitalAccountInfoAddResponse>() {
        @Override
        public CapitalAccountInfoAddResponse createFromParcel(Parcel source) {
            return new CapitalAccountInfoAddResponse(source);
        }

        @Override
        public CapitalAccountInfoAddResponse[] newArray(int size) {
            return new CapitalAccountInfoAddResponse[size];
        }
    };
}
