/*
 * Carries a list of Contact items plus two int counts, fans and follows, through an Android
 * Parcel. The list is written first and the two ints after it, and the Parcel constructor reads
 * them in that order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Contact;

public class UserContactGetResponse implements Parcelable {
	public ArrayList<Contact> contacts;
	public int fans;
	public int follows;

	public UserContactGetResponse() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(contacts);
		dest.writeInt(fans);
		dest.writeInt(follows);
	}

	protected UserContactGetResponse(Parcel in) {
		this.contacts = in.createTypedArrayList(Contact.CREATOR);
		this.fans = in.readInt();
		// fans and follows are both plain ints, so swapping these two reads would not fail but
		// would exchange the counts.
		this.follows = in.readInt();
	}

	public static final Parcelable.Creator<UserContactGetResponse> CREATOR = new Parcelable.Creator<UserContactGetResponse>() {
		@Override
		public UserContactGetResponse createFromParcel(Parcel source) {
			return new UserContactGetResponse(source);
		}

		@Override
		public UserContactGetResponse[] newArray(int size) {
			return new UserContactGetResponse[size];
		}
	};
}
