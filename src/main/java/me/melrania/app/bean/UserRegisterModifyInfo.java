/*
 * Wraps the reply to the profile update made during registration. Gson fills the success payload
 * or the error payload from their JSON keys. Parcelling writes the success payload and then the
 * error payload, and the protected constructor, called from CREATOR, reads them back in that same
 * order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserRegisterModifyInfoResponse;

public class UserRegisterModifyInfo implements Parcelable {

    @SerializedName("UserRegisterModifyInfoResponse")
    public UserRegisterModifyInfoResponse userRegisterModifyInfoResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order forms the Parcel layout, and the constructor below depends on it
        // exactly.
        dest.writeParcelable(this.userRegisterModifyInfoResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public UserRegisterModifyInfo() {
    }

    protected UserRegisterModifyInfo(Parcel in) {
        // The nested class loaders let readParcelable resolve each type's CREATOR; a null written
        // above comes back as null here.
        this.userRegisterModifyInfoResponse = in.readParcelable(UserRegisterModifyInfoResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserRegisterModifyInfo> CREATOR = new Parcelable.Creator<UserRegisterModifyInfo>() {
        @Override
        public UserRegisterModifyInfo createFromParcel(Parcel source) {
            return new UserRegisterModifyInfo(source);
        }

        @Override
        public UserRegisterModifyInfo[] newArray(int size) {
            return new UserRegisterModifyInfo[size];
        }
    };
}
