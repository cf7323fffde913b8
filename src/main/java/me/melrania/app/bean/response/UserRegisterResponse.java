/*
 * Carries the registration reply, which is a single nested User. It is made Parcelable so the
 * registered user can be passed on after parsing.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.User;

/**
 * 用户注册的响应结果，返回注册的用户
 */
public class UserRegisterResponse implements Parcelable {

    public User user;

    public UserRegisterResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user is written as a nested Parcelable with its class tag. A null user is written as
        // null and read back as null.
        dest.writeParcelable(this.user, 0);
    }

    protected UserRegisterResponse(Parcel in) {
        // User's class loader is passed so readParcelable can find User's CREATOR.
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserRegisterResponse> CREATOR = new Parcelable.Creator<UserRegisterResponse>() {
        @Override
        public UserRegisterResponse createFromParcel(Parcel source) {
            return new UserRegisterResponse(source);
        }

        @Override
        public UserRegisterResponse[] newArray(int size) {
            return new UserRegisterResponse[size];
        }
    };
}
