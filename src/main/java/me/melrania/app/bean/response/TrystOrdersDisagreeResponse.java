/*
 * Carries a success flag, a message and an order number through an Android Parcel; the Parcel
 * constructor reads one byte and then two strings, matching the order writeToParcel writes them.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TrystOrdersDisagreeResponse implements Parcelable {
	public boolean isSuccess;
	public String message;
	public String orderNo;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(isSuccess ? (byte) 1 : (byte) 0);
		dest.writeString(message);
		dest.writeString(orderNo);
	}

	public TrystOrdersDisagreeResponse() {
	}

	protected TrystOrdersDisagreeResponse(Parcel in) {
		// Example: isSuccess false was written as byte 0, and 0 != 0 gives false here.
		this.isSuccess = in.readByte() != 0;
		this.message = in.readString();
		this.orderNo = in.readString();
	}

	public static final Parcelable.Creator<TrystOrdersDisagreeResponse> CREATOR = new Parcelable.Creator<TrystOrdersDisagreeResponse>() {
		@Override
		public TrystOrdersDisagreeResponse createFromParcel(Parcel source) {
			return new TrystOrdersDisagreeResponse(source);
		}

		@Override
		public TrystOrdersDisagreeResponse[] newArray(int size) {
			return new TrystOrdersDisagreeResponse[size];
		}
	};
}
