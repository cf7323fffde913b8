/*
 * Wraps one SmallY object for transfer through an Android Parcel, writing it with writeParcelable
 * and reading it back with readParcelable in the Parcel constructor.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.SmallY;

public class SmallYGetResponse implements Parcelable {
	public SmallY smallY;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Passes 0 as the nested flags instead of the flags given to this method.
		dest.writeParcelable(this.smallY, 0);
	}

	public SmallYGetResponse() {
	}

	protected SmallYGetResponse(Parcel in) {
		this.smallY = in.readParcelable(SmallY.class.getClassLoader());
	}

	public static final Parcelable.Creator<SmallYGetResponse> CREATOR = new Parcelable.Creator<SmallYGetResponse>() {
		@Override
		public SmallYGetResponse createFromParcel(Parcel source) {
			return new SmallYGetResponse(source);
		}

		@Override
		public SmallYGetResponse[] newArray(int size) {
			return new SmallYGetResponse[size];
		}
	};
}
