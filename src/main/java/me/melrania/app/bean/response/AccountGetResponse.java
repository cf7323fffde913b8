/*
 * Carries one Account through a Parcel. writeToParcel writes it as a nested Parcelable, and the
 * protected constructor, reached through CREATOR, reads it back.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.Account;

public class AccountGetResponse implements Parcelable{
    public Account account;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Account is written with flag 0. A null account is recorded so that readParcelable
        // returns null.
        dest.writeParcelable(this.account, 0);
    }

    public AccountGetResponse() {
    }

    protected AccountGetResponse(Parcel in) {
        // Account's class loader lets the Parcel find Account's CREATOR when unmarshalling.
        this.account = in.readParcelable(Account.class.getClassLoader());
    }

    public static final Parcelable.Creator<AccountGetResponse> CREATOR = new Parcelable.Creator<AccountGetResponse>() {
        @Override
        public AccountGetResponse createFromParcel(Parcel source) {
            return new AccountGetResponse(source);
        }

        @Override
        public AccountGetResponse[] newArray(int size) {
            return new AccountGetResponse[size];
        }
    };
}
