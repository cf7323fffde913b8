/*
 * Holds one page of TrystOrder items and a more-pages flag and carries them through an Android
 * Parcel. writeToParcel writes the flag and then the list; the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.TrystOrder;

public class TrystOrdersGetListResponse implements Parcelable {
	public boolean hasNext;
	public ArrayList<TrystOrder> trystOrders;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
		dest.writeTypedList(trystOrders);
	}

	public TrystOrdersGetListResponse() {
	}

	protected TrystOrdersGetListResponse(Parcel in) {
		this.hasNext = in.readByte() != 0;
		// Each element is built by TrystOrder.CREATOR from the element data that writeTypedList
		// produced.
		this.trystOrders = in.createTypedArrayList(TrystOrder.CREATOR);
	}

	public static final Parcelable.Creator<TrystOrdersGetListResponse> CREATOR = new Parcelable.Creator<TrystOrdersGetListResponse>() {
		@Override
		public TrystOrdersGetListResponse createFromParcel(Parcel source) {
			return new TrystOrdersGetListResponse(source);
		}

		@Override
		public TrystOrdersGetListResponse[] newArray(int size) {
			return new TrystOrdersGetListResponse[size];
		}
	};
}
