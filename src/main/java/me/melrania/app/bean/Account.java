/*
 * Holds an account balance so it can travel between Android components as a Parcelable. The parcel
 * carries only the single int.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户，balance 为余额（分）
 */
public class Account implements Parcelable {

    public int balance;

    public Account() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.balance);
    }

    /**
     * Reads back the one int that writeToParcel wrote. It is reached only through CREATOR, and it
     * must stay in step with the write side.
     */
    protected Account(Parcel in) {
        this.balance = in.readInt();
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
