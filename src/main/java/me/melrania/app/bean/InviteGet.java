/*
 * Holds the reply to an invite lookup: an "InviteGetResponse" or an "ErrorResponse", set by Gson
 * from the matching key, with an absent key leaving its field null. It is Parcelable and moves
 * payload then error through a Parcel in one fixed order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.InviteGetResponse;

public class InviteGet implements Parcelable{
    @SerializedName("InviteGetResponse")
    public InviteGetResponse inviteGetResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public InviteGet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, payload before error, is what the Parcel constructor expects when it
        // reads.
        dest.writeParcelable(this.inviteGetResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected InviteGet(Parcel in) {
        // Each read passes its type's class loader so the nested class can be loaded.
        this.inviteGetResponse = in.readParcelable(InviteGetResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * The static CREATOR is resolved by name when the platform rebuilds instances.
     */
    public static final Creator<InviteGet> CREATOR = new Creator<InviteGet>() {
        @Override
        public InviteGet createFromParcel(Parcel source) {
            return new InviteGet(source);
        }

        @Override
        public InviteGet[] newArray(int size) {
            return new InviteGet[size];
        }
    };
}
