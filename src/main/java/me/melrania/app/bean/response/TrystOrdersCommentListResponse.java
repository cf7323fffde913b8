/*
 * Holds one page of TrystOrdersComment items and a more-pages flag, and passes them through an
 * Android Parcel. The flag byte is written first and the list second, and the Parcel constructor
 * reads in that order, rebuilding each element with TrystOrdersComment.CREATOR.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.TrystOrdersComment;

public class TrystOrdersCommentListResponse implements Parcelable {
	public boolean hasNext;
	public ArrayList<TrystOrdersComment> trystOrdersComments;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
		dest.writeTypedList(trystOrdersComments);
	}

	public TrystOrdersCommentListResponse() {
	}

	protected TrystOrdersCommentListResponse(Parcel in) {
		this.hasNext = in.readByte() != 0;
		// A list written as null is read back as null rather than as an empty list.
		this.trystOrdersComments = in.createTypedArrayList(TrystOrdersComment.CREATOR);
	}

	public static final Parcelable.Creator<TrystOrdersCommentListResponse> CREATOR = new Parcelable.Creator<TrystOrdersCommentListResponse>() {
		@Override
		public TrystOrdersCommentListResponse createFromParcel(Parcel source) {
			return new TrystOrdersCommentListResponse(source);
		}

		@Override
		public TrystOrdersCommentListResponse[] newArray(int size) {
			return new TrystOrdersCommentListResponse[size];
		}
	};
}
