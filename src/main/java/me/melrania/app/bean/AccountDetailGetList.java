/*
 * Holds a reply that Gson reads into either a CapitalAccountDetailGetListResponse or an
 * ErrorResponse, using the annotated JSON keys, and lets that reply pass between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor handle the same
 * two fields in the same order, and CREATOR joins the two when a Parcel is read back.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.CapitalAccountDetailGetListResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class AccountDetailGetList implements Parcelable {
    @SerializedName("CapitalAccountDetailGetListResponse")
    public CapitalAccountDetailGetListResponse capitalAccountDetailGetListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public AccountDetailGetList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each nested object's class name in front of its data so
        // readParcelable can rebuild it. A null field is written as a null marker and reads back
        // as null.
        dest.writeParcelable(this.capitalAccountDetailGetListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected AccountDetailGetList(Parcel in) {
        // The reads follow the write order. Swapping these two lines would give each field the
        // other's stored object and fail the cast.
        this.capitalAccountDetailGetListResponse = (CapitalAccountDetailGetListResponse) in.readParcelable(CapitalAccountDetailGetListResponse.class.getClassLoader());
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<AccountDetailGetList> CREATOR = new Creator<AccountDetailGetList>() {
        @Override
        public AccountDetailGetList createFromParcel(Parcel source) {
            return new AccountDetailGetList(source);
        }

        @Override
        public AccountDetailGetList[] newArray(int size) {
            return new AccountDetailGetList[size];
        }
    };
}
