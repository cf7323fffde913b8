/*
 * Holds a single success flag and makes it Parcelable by encoding it as one byte in writeToParcel
 * and decoding it in the protected Parcel constructor.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRegisterCheckCodeResponse implements Parcelable {

    public boolean isSuccess;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public UserRegisterCheckCodeResponse() {
    }

    protected UserRegisterCheckCodeResponse(Parcel in) {
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<UserRegisterCheckCodeResponse> CREATOR = new Parcelable.Creator<UserRegisterCheckCodeResponse>() {
        @Override
        public UserRegisterCheckCodeResponse createFromParcel(Parcel source) {
            return new UserRegisterCheckCodeResponse(source);
        }

        @Override
        public UserRegisterCheckCodeResponse[] newArray(int size) {
            return new UserRegisterCheckCodeResponse[size];
        }
    };
}
