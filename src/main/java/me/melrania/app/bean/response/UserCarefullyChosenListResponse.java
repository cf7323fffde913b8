/*
 * Holds one page of CarefullyChosenUser items together with a list of HotUser items, an int
 * hotUserPosition and a more-pages flag, and moves them through an Android Parcel. writeToParcel
 * writes the first list, the flag byte, the int and the second list, and the Parcel constructor
 * reads the four values in exactly that order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.HotUser;

public class UserCarefullyChosenListResponse implements Parcelable {

	public ArrayList<CarefullyChosenUser> carefullyChosenUsers;
	public boolean hasNext;
	public int hotUserPosition;
	public ArrayList<HotUser> hotUsers;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(carefullyChosenUsers);
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
		dest.writeInt(hotUserPosition);
		dest.writeTypedList(hotUsers);
	}

	public UserCarefullyChosenListResponse() {
	}

	protected UserCarefullyChosenListResponse(Parcel in) {
		this.carefullyChosenUsers = in.createTypedArrayList(CarefullyChosenUser.CREATOR);
		this.hasNext = in.readByte() != 0;
		// The int sits between the flag byte and the second list, so moving either read breaks the
		// reads after it.
		this.hotUserPosition = in.readInt();
		this.hotUsers = in.createTypedArrayList(HotUser.CREATOR);
	}

	public static final Parcelable.Creator<UserCarefullyChosenListResponse> CREATOR = new Parcelable.Creator<UserCarefullyChosenListResponse>() {
		@Override
		public UserCarefullyChosenListResponse createFromParcel(Parcel source) {
			return new UserCarefullyChosenListResponse(source);
		}

		@Override
		public UserCarefullyChosenListResponse[] newArray(int size) {
			return new UserCarefullyChosenListResponse[size];
		}
	};
}
