/*
 * Carries an int id and a type string through a Parcel, id first, and reads them back in that
 * order.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginParam implements Parcelable {
    public static final String IS_FIRST_LOGIN = "isFirstLogin";

    /**
     * id is 0 and type is null after the no-arg constructor, and both come back exactly as
     * written.
     */
    public int id;
    public String type;

    public UserLoginParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
    }

    protected UserLoginParam(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<UserLoginParam> CREATOR = new Parcelable.Creator<UserLoginParam>() {
        @Override
        public UserLoginParam createFromParcel(Parcel source) {
            return new UserLoginParam(source);
        }

        @Override
        public UserLoginParam[] newArray(int size) {
            return new UserLoginParam[size];
        }
    };
}
