/*
 * Carries one page of Follow entries plus a flag for whether another page exists, and flattens
 * both into an Android Parcel and rebuilds them from one, so the object can be passed between
 * Android components.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Follow;

public class UserFollowListResponse implements Parcelable {

    public boolean hasNext;
    public ArrayList<Follow> follows;

    public UserFollowListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes first as one byte, 1 for true and 0 for false; the Parcel constructor must
        // read the fields in this same order or the values are misread.
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.follows);
    }

    protected UserFollowListResponse(Parcel in) {
        this.hasNext = in.readByte() != 0;
        this.follows = in.createTypedArrayList(Follow.CREATOR);
    }

    public static final Parcelable.Creator<UserFollowListResponse> CREATOR = new Parcelable.Creator<UserFollowListResponse>() {
        @Override
        public UserFollowListResponse createFromParcel(Parcel source) {
            return new UserFollowListResponse(source);
        }

        @Override
        public UserFollowListResponse[] newArray(int size) {
            return new UserFollowListResponse[size];
        }
    };
}
