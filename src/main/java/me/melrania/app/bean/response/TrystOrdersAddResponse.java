/*
 * Carries a charge string and a capitalPay flag through an Android Parcel. writeToParcel writes
 * the string and then the flag byte, and the Parcel constructor reads them in that order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TrystOrdersAddResponse implements Parcelable {
	public String charge;
	public boolean capitalPay;

	public TrystOrdersAddResponse() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(charge);
		dest.writeByte(capitalPay ? (byte) 1 : (byte) 0);
	}

	protected TrystOrdersAddResponse(Parcel in) {
		this.charge = in.readString();
		// The flag is read after the string because that is where writeToParcel puts it.
		this.capitalPay = in.readByte() != 0;
	}

	public static final Parcelable.Creator<TrystOrdersAddResponse> CREATOR = new Parcelable.Creator<TrystOrdersAddResponse>() {
		@Override
		public TrystOrdersAddResponse createFromParcel(Parcel source) {
			return new TrystOrdersAddResponse(source);
		}

		@Override
		public TrystOrdersAddResponse[] newArray(int size) {
			return new TrystOrdersAddResponse[size];
		}
	};
}
