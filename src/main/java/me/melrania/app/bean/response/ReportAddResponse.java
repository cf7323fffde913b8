/*
 * Carries a success flag and a message string through an Android Parcel; the Parcel constructor
 * reads the byte and then the string, in the order writeToParcel writes them.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportAddResponse implements Parcelable {

	public boolean isSuccess;
	public String message;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(isSuccess ? (byte) 1 : (byte) 0);
		dest.writeString(message);
	}

	public ReportAddResponse() {
	}

	protected ReportAddResponse(Parcel in) {
		// Any nonzero byte reads back as true; writeToParcel emits only 1 or 0.
		this.isSuccess = in.readByte() != 0;
		this.message = in.readString();
	}

	public static final Parcelable.Creator<ReportAddResponse> CREATOR = new Parcelable.Creator<ReportAddResponse>() {
		@Override
		public ReportAddResponse createFromParcel(Parcel source) {
			return new ReportAddResponse(source);
		}

		@Override
		public ReportAddResponse[] newArray(int size) {
			return new ReportAddResponse[size];
		}
	};
}
