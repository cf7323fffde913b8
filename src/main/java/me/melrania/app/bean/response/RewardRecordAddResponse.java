/*
 * Carries a single success flag through an Android Parcel, encoded as one byte that writeToParcel
 * sets to 1 or 0 and the Parcel constructor turns back into a boolean.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardRecordAddResponse implements Parcelable {


	public boolean isSuccess;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(isSuccess ? (byte) 1 : (byte) 0);
	}

	public RewardRecordAddResponse() {
	}

	protected RewardRecordAddResponse(Parcel in) {
		this.isSuccess = in.readByte() != 0;
	}

	/**
	 * Android calls this creator to rebuild instances from a Parcel and to allocate arrays of
	 * them.
	 */
	public static final Parcelable.Creator<RewardRecordAddResponse> CREATOR = new Parcelable.Creator<RewardRecordAddResponse>() {
		@Override
		public RewardRecordAddResponse createFromParcel(Parcel source) {
			return new RewardRecordAddResponse(source);
		}

		@Override
		public RewardRecordAddResponse[] newArray(int size) {
			return new RewardRecordAddResponse[size];
		}
	};
}
