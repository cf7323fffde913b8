/*
 * Wraps a single success flag in a Parcelable, writing it as one byte and restoring it through the
 * constructor that CREATOR calls.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModifyPhoneResponse implements Parcelable {


    public boolean isSuccess;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the parcel has no special
        // contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public UserModifyPhoneResponse() {
    }

    protected UserModifyPhoneResponse(Parcel in) {
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserModifyPhoneResponse> CREATOR = new Parcelable.Creator<UserModifyPhoneResponse>() {
        @Override
        public UserModifyPhoneResponse createFromParcel(Parcel source) {
            return new UserModifyPhoneResponse(source);
        }

        @Override
        public UserModifyPhoneResponse[] newArray(int size) {
            return new UserModifyPhoneResponse[size];
        }
    };
}
