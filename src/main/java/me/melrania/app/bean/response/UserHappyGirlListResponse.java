/*
 * Carries a list of HappyGirl entries and a has-next-page flag, writing them to a Parcel list
 * first and then reading them back in that same order through the CREATOR.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.HappyGirl;

public class UserHappyGirlListResponse implements Parcelable {


    public ArrayList<HappyGirl> happyGirls;
    public boolean hasNext;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores a count followed by each element; a null list is stored as a count
        // of -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.happyGirls);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
    }

    public UserHappyGirlListResponse() {
    }

    protected UserHappyGirlListResponse(Parcel in) {
        this.happyGirls = in.createTypedArrayList(HappyGirl.CREATOR);
        this.hasNext = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserHappyGirlListResponse> CREATOR = new Parcelable.Creator<UserHappyGirlListResponse>() {
        @Override
        public UserHappyGirlListResponse createFromParcel(Parcel source) {
            return new UserHappyGirlListResponse(source);
        }

        @Override
        public UserHappyGirlListResponse[] newArray(int size) {
            return new UserHappyGirlListResponse[size];
        }
    };
}
