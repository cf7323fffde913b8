/*
 * Holds one page of CarefullyChosenUser entries and a flag saying whether more pages exist,
 * writing the list before the flag to a Parcel and reading them back in that order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.CarefullyChosenUser;

public class UserNearbyListResponse implements Parcelable {


    public ArrayList<CarefullyChosenUser> carefullyChosenUsers;
    public boolean hasNext;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.carefullyChosenUsers);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
    }

    public UserNearbyListResponse() {
    }

    protected UserNearbyListResponse(Parcel in) {
        // CarefullyChosenUser.CREATOR builds each element; for a parcel written with three users,
        // the count 3 is read, three elements are created, and then the trailing flag byte is
        // read.
        this.carefullyChosenUsers = in.createTypedArrayList(CarefullyChosenUser.CREATOR);
        this.hasNext = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserNearbyListResponse> CREATOR = new Parcelable.Creator<UserNearbyListResponse>() {
        @Override
        public UserNearbyListResponse createFromParcel(Parcel source) {
            return new UserNearbyListResponse(source);
        }

        @Override
        public UserNearbyListResponse[] newArray(int size) {
            return new UserNearbyListResponse[size];
        }
    };
}
