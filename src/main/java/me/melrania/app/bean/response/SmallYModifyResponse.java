/*
 * Wraps one SmallY object so it can travel through an Android Parcel; CREATOR hands the Parcel to
 * the protected constructor, which restores the object written by writeToParcel.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.SmallY;

public class SmallYModifyResponse implements Parcelable {
	public SmallY smallY;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.smallY, 0);
	}

	public SmallYModifyResponse() {
	}

	protected SmallYModifyResponse(Parcel in) {
		// A null SmallY written on the other side comes back as null here.
		this.smallY = in.readParcelable(SmallY.class.getClassLoader());
	}

	public static final Parcelable.Creator<SmallYModifyResponse> CREATOR = new Parcelable.Creator<SmallYModifyResponse>() {
		@Override
		public SmallYModifyResponse createFromParcel(Parcel source) {
			return new SmallYModifyResponse(source);
		}

		@Override
		public SmallYModifyResponse[] newArray(int size) {
			return new SmallYModifyResponse[size];
		}
	};
}
