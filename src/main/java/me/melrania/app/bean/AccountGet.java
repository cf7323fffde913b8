/*
 * Wraps a reply that Gson reads into an AccountGetResponse or an ErrorResponse under the annotated
 * keys, and makes the wrapper Parcelable. The Parcel constructor reads the two nested objects back
 * in the order writeToParcel wrote them.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.AccountGetResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class AccountGet implements Parcelable {
    @SerializedName("AccountGetResponse")
    public AccountGetResponse accountGetResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public AccountGet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.accountGetResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected AccountGet(Parcel in) {
        // No cast is needed here because readParcelable has a generic return type that takes on
        // the field's type.
        this.accountGetResponse = in.readParcelable(AccountGetResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild instances. newArray builds
     * typed arrays of the wrapper.
     */
    public static final Parcelable.Creator<AccountGet> CREATOR = new Parcelable.Creator<AccountGet>() {
        @Override
        public AccountGet createFromParcel(Parcel source) {
            return new AccountGet(source);
        }

        @Override
        public AccountGet[] newArray(int size) {
            return new AccountGet[size];
        }
    };
}
