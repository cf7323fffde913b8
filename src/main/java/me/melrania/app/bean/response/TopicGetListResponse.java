/*
 * Holds one page of Topic items and a more-pages flag and passes them through an Android Parcel,
 * with the flag byte first and the list second in both writeToParcel and the Parcel constructor.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Topic;

public class TopicGetListResponse implements Parcelable {

	public boolean hasNext;

	public ArrayList<Topic> topics;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
		// writeTypedList records the list size before the elements, so an empty list round-trips
		// as empty.
		dest.writeTypedList(topics);
	}

	public TopicGetListResponse() {
	}

	protected TopicGetListResponse(Parcel in) {
		this.hasNext = in.readByte() != 0;
		this.topics = in.createTypedArrayList(Topic.CREATOR);
	}

	public static final Parcelable.Creator<TopicGetListResponse> CREATOR = new Parcelable.Creator<TopicGetListResponse>() {
		@Override
		public TopicGetListResponse createFromParcel(Parcel source) {
			return new TopicGetListResponse(source);
		}

		@Override
		public TopicGetListResponse[] newArray(int size) {
			return new TopicGetListResponse[size];
		}
	};
}
