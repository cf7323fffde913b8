/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so the object crosses a Parcel with no data.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginOutParam implements Parcelable {

    public LoginOutParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected LoginOutParam(Parcel in) {
    }

    /**
     * Looked up by name when unparcelling, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<LoginOutParam> CREATOR = new Parcelable.Creator<LoginOutParam>() {
        @Override
        public LoginOutParam createFromParcel(Parcel source) {
            return new LoginOutParam(source);
        }

        @Override
        public LoginOutParam[] newArray(int size) {
            return new LoginOutParam[size];
        }
    };
}
