/*
 * Wraps the reply to a safety-code check, which Gson fills from either the success key or the
 * error key, and passes it through an Android Parcel. Both members are written as nested
 * Parcelables and restored in the same order by the protected constructor, which CREATOR calls.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.CapitalAccountSafetyCodeCheckResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 校验用户输入密码
 */
public class SafetyCodeCheck implements Parcelable {
    /**
     * The JSON key and the field type both carry the CapitalAccount prefix that this class name
     * leaves out. Renaming the key here without matching the server's JSON stops Gson from binding
     * the member.
     */
    @SerializedName("CapitalAccountSafetyCodeCheckResponse")
    public CapitalAccountSafetyCodeCheckResponse capitalAccountSafetyCodeCheckResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.capitalAccountSafetyCodeCheckResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public SafetyCodeCheck() {
    }

    protected SafetyCodeCheck(Parcel in) {
        this.capitalAccountSafetyCodeCheckResponse = in.readParcelable(CapitalAccountSafetyCodeCheckResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<SafetyCodeCheck> CREATOR = new Parcelable.Creator<SafetyCodeCheck>() {
        @Override
        public SafetyCodeCheck createFromParcel(Parcel source) {
            return new SafetyCodeCheck(source);
        }

        @Override
        public SafetyCodeCheck[] newArray(int size) {
            return new SafetyCodeCheck[size];
        }
    };
}
