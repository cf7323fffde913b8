/*
 * Carries a page of UserNew items with a has-next flag, flattening the flag first and then the
 * list into a Parcel, and restoring them in the same order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.UserNew;

public class UserNewListResponse implements Parcelable {


    public boolean hasNext;
    public ArrayList<UserNew> userNews;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.userNews);
    }

    public UserNewListResponse() {
    }

    protected UserNewListResponse(Parcel in) {
        // The flag must be read before the list because writeToParcel writes the flag's byte
        // first; swapping these reads would misread both values.
        this.hasNext = in.readByte() != 0;
        this.userNews = in.createTypedArrayList(UserNew.CREATOR);
    }

    public static final Parcelable.Creator<UserNewListResponse> CREATOR = new Parcelable.Creator<UserNewListResponse>() {
        @Override
        public UserNewListResponse createFromParcel(Parcel source) {
            return new UserNewListResponse(source);
        }

        @Override
        public UserNewListResponse[] newArray(int size) {
            return new UserNewListResponse[size];
        }
    };
}
