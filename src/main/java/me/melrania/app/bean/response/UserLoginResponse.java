/*
 * Holds one User and passes it through a Parcel by nesting the User's own parcelable form.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.User;

public class UserLoginResponse implements Parcelable {

    public User user;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields, and the reader needs
        // a class loader that can find User to resolve that name; a null user round-trips as null.
        dest.writeParcelable(this.user, 0);
    }

    public UserLoginResponse() {
    }

    private UserLoginResponse(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static Parcelable.Creator<UserLoginResponse> CREATOR = new Parcelable.Creator<UserLoginResponse>() {
        @Override
        public UserLoginResponse createFromParcel(Parcel source) {
            return new UserLoginResponse(source);
        }

        @Override
        public UserLoginResponse[] newArray(int size) {
            return new UserLoginResponse[size];
        }
    };
}
