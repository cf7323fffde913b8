/*
 * Holds the login reply. Gson puts the UserLoginResponse or ErrorResponse JSON object into the
 * matching field. The whole object can then be passed between components as a Parcelable.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserLoginResponse;

/**
 * 用户登录的返回结果，userLoginResponse 与 errorResponse 只有一个不为空
 */
public class UserLogin implements Parcelable {

    @SerializedName("UserLoginResponse")
    public UserLoginResponse userLoginResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public UserLogin() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with flags 0, and a null one as a null marker. The
        // constructor reads them back in this order.
        dest.writeParcelable(this.userLoginResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected UserLogin(Parcel in) {
        // Must stay in the same order as writeToParcel. Each class loader comes from the nested
        // type being read.
        this.userLoginResponse = in.readParcelable(UserLoginResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserLogin> CREATOR = new Parcelable.Creator<UserLogin>() {
        @Override
        public UserLogin createFromParcel(Parcel source) {
            return new UserLogin(source);
        }

        @Override
        public UserLogin[] newArray(int size) {
            return new UserLogin[size];
        }
    };
}
