/*
 * Holds one page of UserContactSearch items and a more-pages flag, and carries them through an
 * Android Parcel. writeToParcel emits the flag byte and then the list, and the Parcel constructor
 * reads them back in that order, using UserContactSearch.CREATOR for each element.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.UserContactSearch;

public class UserContactSearchResponse implements Parcelable {

	public boolean hasNext;
	public ArrayList<UserContactSearch> userContactSearch;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
		// A null list is written as a -1 length and is read back as null.
		dest.writeTypedList(userContactSearch);
	}

	public UserContactSearchResponse() {
	}

	protected UserContactSearchResponse(Parcel in) {
		this.hasNext = in.readByte() != 0;
		this.userContactSearch = in.createTypedArrayList(UserContactSearch.CREATOR);
	}

	public static final Parcelable.Creator<UserContactSearchResponse> CREATOR = new Parcelable.Creator<UserContactSearchResponse>() {
		@Override
		public UserContactSearchResponse createFromParcel(Parcel source) {
			return new UserContactSearchResponse(source);
		}

		@Override
		public UserContactSearchResponse[] newArray(int size) {
			return new UserContactSearchResponse[size];
		}
	};
}
