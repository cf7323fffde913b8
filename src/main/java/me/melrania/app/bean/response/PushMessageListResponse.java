/*
 * Holds one page of Message items and a more-pages flag, and moves both through an Android Parcel:
 * writeToParcel writes them and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Message;

public class PushMessageListResponse implements Parcelable {

	public boolean hasNext;

	public ArrayList<Message> messages;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The boolean goes out as one byte, 1 for true and 0 for false, because it is read back as
		// a byte compared against 0.
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
		dest.writeTypedList(messages);
	}

	public PushMessageListResponse() {
	}

	protected PushMessageListResponse(Parcel in) {
		this.hasNext = in.readByte() != 0;
		this.messages = in.createTypedArrayList(Message.CREATOR);
	}

	public static final Parcelable.Creator<PushMessageListResponse> CREATOR = new Parcelable.Creator<PushMessageListResponse>() {
		@Override
		public PushMessageListResponse createFromParcel(Parcel source) {
			return new PushMessageListResponse(source);
		}

		@Override
		public PushMessageListResponse[] newArray(int size) {
			return new PushMessageListResponse[size];
		}
	};
}
