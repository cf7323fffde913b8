/*
 * Carries a single success flag through an Android Parcel as one byte, which the Parcel
 * constructor, invoked by CREATOR, converts back to a boolean.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TrystOrdersCommentAddResponse implements Parcelable {
	public boolean isSuccess;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes 1 for true and 0 for false; the reader treats any nonzero byte as true.
		dest.writeByte(isSuccess ? (byte) 1 : (byte) 0);
	}

	public TrystOrdersCommentAddResponse() {
	}

	protected TrystOrdersCommentAddResponse(Parcel in) {
		this.isSuccess = in.readByte() != 0;
	}

	public static final Parcelable.Creator<TrystOrdersCommentAddResponse> CREATOR = new Parcelable.Creator<TrystOrdersCommentAddResponse>() {
		@Override
		public TrystOrdersCommentAddResponse createFromParcel(Parcel source) {
			return new TrystOrdersCommentAddResponse(source);
		}

		@Override
		public TrystOrdersCommentAddResponse[] newArray(int size) {
			return new TrystOrdersCommentAddResponse[size];
		}
	};
}
