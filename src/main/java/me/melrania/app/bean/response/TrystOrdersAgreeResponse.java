/*
 * Carries a success flag, a message and an order number through an Android Parcel. writeToParcel
 * emits a byte and two strings, and the Parcel constructor reads them back in the same order, so
 * the two strings must not be swapped.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TrystOrdersAgreeResponse implements Parcelable {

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

	public TrystOrdersAgreeResponse() {
	}

	protected TrystOrdersAgreeResponse(Parcel in) {
		this.isSuccess = in.readByte() != 0;
		// Reading orderNo before message would silently exchange the two values.
		this.message = in.readString();
		this.orderNo = in.readString();
	}

	public static final Parcelable.Creator<TrystOrdersAgreeResponse> CREATOR = new Parcelable.Creator<TrystOrdersAgreeResponse>() {
		@Override
		public TrystOrdersAgreeResponse createFromParcel(Parcel source) {
			return new TrystOrdersAgreeResponse(source);
		}

		@Override
		public TrystOrdersAgreeResponse[] newArray(int size) {
			return new TrystOrdersAgreeResponse[size];
		}
	};
}
