/*
 * Record of one withdrawal: apply and verify times, the requested, commission and actual amounts
 * as ints, user and record ids, and a status with comment and remark text. All ten fields are
 * written to a Parcel in declaration order and read back in that order by the protected
 * constructor, which CREATOR calls.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Withdraw implements Parcelable {
    public String applyTime;
    /**
     * Money amounts are whole ints, so any fractional unit must already be folded into the integer
     * before it reaches this object.
     */
    public int commissionMoney;
    public int id;
    public int realityWithdrawMoney;
    public int userId;
    public String verifyStatus;
    public String comment;
    public String remark;
    public String verify_time;
    public int withdrawMoney;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes mix strings and ints, so each slot's type must match the read at the same
        // position. For example, moving applyTime after commissionMoney on one side only would
        // make readString consume an int slot.
        dest.writeString(this.applyTime);
        dest.writeInt(this.commissionMoney);
        dest.writeInt(this.id);
        dest.writeInt(this.realityWithdrawMoney);
        dest.writeInt(this.userId);
        dest.writeString(this.verifyStatus);
        dest.writeString(this.comment);
        dest.writeString(this.remark);
        dest.writeString(this.verify_time);
        dest.writeInt(this.withdrawMoney);
    }

    public Withdraw() {
    }

    protected Withdraw(Parcel in) {
        this.applyTime = in.readString();
        this.commissionMoney = in.readInt();
        this.id = in.readInt();
        this.realityWithdrawMoney = in.readInt();
        this.userId = in.readInt();
        this.verifyStatus = in.readString();
        this.comment = in.readString();
        this.remark = in.readString();
        this.verify_time = in.readString();
        // withdrawMoney is the last slot in both methods, so new fields can be added after it as
        // long as both sides add them together.
        this.withdrawMoney = in.readInt();
    }

    public static final Parcelable.Creator<Withdraw> CREATOR = new Parcelable.Creator<Withdraw>() {
        @Override
        public Withdraw createFromParcel(Parcel source) {
            return new Withdraw(source);
        }

        @Override
        public Withdraw[] newArray(int size) {
            return new Withdraw[size];
        }
    };
}
