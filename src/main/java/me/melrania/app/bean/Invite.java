/*
 * Parcelable holder for invite details. It is written to and read from a Parcel in the fixed order
 * inviteNumber, inviteReward, inviteTotal.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 邀请信息：邀请码、邀请奖励说明和已邀请人数
 */
public class Invite implements Parcelable {

    public String inviteNumber;
    public String inviteReward;
    public int inviteTotal;

    public Invite() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inviteNumber);
        dest.writeString(this.inviteReward);
        dest.writeInt(this.inviteTotal);
    }

    /**
     * Rebuilds the invite by reading the same three slots in the order writeToParcel put them. A
     * field added on one side must be added at the same spot on the other.
     */
    protected Invite(Parcel in) {
        this.inviteNumber = in.readString();
        this.inviteReward = in.readString();
        this.inviteTotal = in.readInt();
    }

    public static final Parcelable.Creator<Invite> CREATOR = new Parcelable.Creator<Invite>() {
        @Override
        public Invite createFromParcel(Parcel source) {
            return new Invite(source);
        }

        @Override
        public Invite[] newArray(int size) {
            return new Invite[size];
        }
    };
}
