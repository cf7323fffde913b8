/*
 * Holds one page of Fan items and a more-pages flag and carries them through an Android Parcel.
 * Unlike several of the other list responses here, the list is written before the flag byte, and
 * the Parcel constructor reads in that order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Fan;

public class UserFansListResponse implements Parcelable {
	public ArrayList<Fan> fans;
	public boolean hasNext;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(fans);
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
	}

	public UserFansListResponse() {
	}

	protected UserFansListResponse(Parcel in) {
		this.fans = in.createTypedArrayList(Fan.CREATOR);
		// Reading this byte first, as the other list responses do, would misread the list data.
		this.hasNext = in.readByte() != 0;
	}

	public static final Parcelable.Creator<UserFansListResponse> CREATOR = new Parcelable.Creator<UserFansListResponse>() {
		@Override
		public UserFansListResponse createFromParcel(Parcel source) {
			return new UserFansListResponse(source);
		}

		@Override
		public UserFansListResponse[] newArray(int size) {
			return new UserFansListResponse[size];
		}
	};
}
