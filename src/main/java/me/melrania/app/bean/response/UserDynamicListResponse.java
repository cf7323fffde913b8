/*
 * Holds one page of Dynamic items, a more-pages flag and a User object, and carries them through
 * an Android Parcel. writeToParcel writes the list, the flag byte and then the User; the Parcel
 * constructor reads the three in that order, restoring the User through its class loader.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Dynamic;
import me.melrania.app.bean.User;

public class UserDynamicListResponse implements Parcelable {
	public ArrayList<Dynamic> dynamics;
	public boolean hasNext;
	public User user;

    public UserDynamicListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(dynamics);
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
		// Passes 0 as the nested flags, so the caller's flags are not forwarded to User.
		dest.writeParcelable(user, 0);
    }

    protected UserDynamicListResponse(Parcel in) {
		this.dynamics = in.createTypedArrayList(Dynamic.CREATOR);
		this.hasNext = in.readByte() != 0;
		this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserDynamicListResponse> CREATOR = new Parcelable.Creator<UserDynamicListResponse>() {
        @Override
        public UserDynamicListResponse createFromParcel(Parcel source) {
            return new UserDynamicListResponse(source);
        }

        @Override
        public UserDynamicListResponse[] newArray(int size) {
            return new UserDynamicListResponse[size];
        }
    };
}
