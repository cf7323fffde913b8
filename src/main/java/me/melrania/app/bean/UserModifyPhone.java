/*
 * Holds the parsed reply to a phone-number change request. Gson fills the success payload or the
 * error payload from the matching top-level JSON key. The object moves through a Parcel:
 * writeToParcel stores both nested objects, and CREATOR rebuilds them through the Parcel
 * constructor in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserModifyPhoneResponse;

public class UserModifyPhone implements Parcelable {

    @SerializedName("UserModifyPhoneResponse")
    public UserModifyPhoneResponse userModifyPhoneResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null payload is written as a null marker, so a reply that carries only one of the two
        // objects reads back with the other still null.
        dest.writeParcelable(this.userModifyPhoneResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public UserModifyPhone() {
    }

    protected UserModifyPhone(Parcel in) {
        // The class loader of each nested type lets the Parcel find that type's CREATOR; these
        // reads must keep the order used in writeToParcel.
        this.userModifyPhoneResponse = in.readParcelable(UserModifyPhoneResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserModifyPhone> CREATOR = new Parcelable.Creator<UserModifyPhone>() {
        @Override
        public UserModifyPhone createFromParcel(Parcel source) {
            return new UserModifyPhone(source);
        }

        @Override
        public UserModifyPhone[] newArray(int size) {
            return new UserModifyPhone[size];
        }
    };
}
