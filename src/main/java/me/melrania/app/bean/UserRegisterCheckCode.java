/*
 * Holds the result of checking a registration code. It carries either the success payload or an
 * error payload, as mapped by Gson from their top-level JSON keys. writeToParcel stores the two in
 * a fixed order, and the protected constructor, reached through CREATOR, reads them back in that
 * order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserRegisterCheckCodeResponse;

public class UserRegisterCheckCode implements Parcelable {

    @SerializedName("UserRegisterCheckCodeResponse")
    public UserRegisterCheckCodeResponse userRegisterCheckCodeResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null in either field is recorded as a null marker rather than skipped, so the two
        // slots stay aligned.
        dest.writeParcelable(this.userRegisterCheckCodeResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public UserRegisterCheckCode() {
    }

    protected UserRegisterCheckCode(Parcel in) {
        // These reads must stay in step with the two writes above; otherwise the success data is
        // read as an ErrorResponse, or the other way round.
        this.userRegisterCheckCodeResponse = in.readParcelable(UserRegisterCheckCodeResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserRegisterCheckCode> CREATOR = new Parcelable.Creator<UserRegisterCheckCode>() {
        @Override
        public UserRegisterCheckCode createFromParcel(Parcel source) {
            return new UserRegisterCheckCode(source);
        }

        @Override
        public UserRegisterCheckCode[] newArray(int size) {
            return new UserRegisterCheckCode[size];
        }
    };
}
