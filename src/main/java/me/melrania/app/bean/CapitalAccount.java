/*
 * Holds one account record that can travel as a Parcelable: an alipay account, a balance, a
 * withdrawal flag, happyBean, ids, a name and a phone. writeToParcel and the Parcel constructor
 * handle all eight fields in declaration order. Ints and strings alternate in that order, so the
 * two sides must stay in step.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CapitalAccount implements Parcelable {

    public String aliPayAccount;
    public int balance;
    public boolean canWithdraw;
    public int happyBean;
    public int id;
    public String name;
    public String phone;
    public int userId;

    public CapitalAccount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aliPayAccount);
        dest.writeInt(this.balance);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.canWithdraw ? (byte) 1 : (byte) 0);
        dest.writeInt(this.happyBean);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.userId);
    }

    protected CapitalAccount(Parcel in) {
        this.aliPayAccount = in.readString();
        this.balance = in.readInt();
        // Any nonzero byte reads back as true, so the 1 written for true restores true and the 0
        // restores false.
        this.canWithdraw = in.readByte() != 0;
        this.happyBean = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.userId = in.readInt();
    }

    public static final Creator<CapitalAccount> CREATOR = new Creator<CapitalAccount>() {
        @Override
        public CapitalAccount createFromParcel(Parcel source) {
            return new CapitalAccount(source);
        }

        @Override
        public CapitalAccount[] newArray(int size) {
            return new CapitalAccount[size];
        }
    };
}
