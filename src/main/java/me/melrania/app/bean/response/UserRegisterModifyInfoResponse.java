/*
 * Wraps one User so the object can travel through an Android Parcel, leaving the serialisation of
 * the user's fields to User's own Parcelable code.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.User;

public class UserRegisterModifyInfoResponse implements Parcelable {

    public User user;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, 0);
    }

    public UserRegisterModifyInfoResponse() {
    }

    protected UserRegisterModifyInfoResponse(Parcel in) {
        // Uses User's class loader to resolve the class name that writeParcelable stored in front
        // of the user's data; a parcel holding null yields a null user.
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserRegisterModifyInfoResponse> CREATOR = new Parcelable.Creator<UserRegisterModifyInfoResponse>() {
        @Override
        public UserRegisterModifyInfoResponse createFromParcel(Parcel source) {
            return new UserRegisterModifyInfoResponse(source);
        }

        @Override
        public UserRegisterModifyInfoResponse[] newArray(int size) {
            return new UserRegisterModifyInfoResponse[size];
        }
    };
}
