/*
 * Wraps one SmallY object so it can pass through an Android Parcel; writeToParcel stores it
 * together with its class name and the Parcel constructor restores it.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.SmallY;

public class SmallYApplyResponse implements Parcelable {
	public SmallY smallY;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.smallY, 0);
	}

	public SmallYApplyResponse() {
	}

	protected SmallYApplyResponse(Parcel in) {
		// SmallY's class loader lets the Parcel find the class named in the data and its CREATOR.
		this.smallY = in.readParcelable(SmallY.class.getClassLoader());
	}

	public static final Parcelable.Creator<SmallYApplyResponse> CREATOR = new Parcelable.Creator<SmallYApplyResponse>() {
		@Override
		public SmallYApplyResponse createFromParcel(Parcel source) {
			return new SmallYApplyResponse(source);
		}

		@Override
		public SmallYApplyResponse[] newArray(int size) {
			return new SmallYApplyResponse[size];
		}
	};
}
