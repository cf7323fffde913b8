/*
 * Wraps a list of RechargeRate items so it can be passed through an Android Parcel; writeToParcel
 * writes the list and the Parcel constructor, called by CREATOR, rebuilds it.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.RechargeRate;

public class RechargeRateGetResponse implements Parcelable {

	public ArrayList<RechargeRate> rechargeRates;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(rechargeRates);
	}

	public RechargeRateGetResponse() {
	}

	protected RechargeRateGetResponse(Parcel in) {
		// Each element is rebuilt by RechargeRate.CREATOR, so that class must read its fields in
		// the order it writes them.
		this.rechargeRates = in.createTypedArrayList(RechargeRate.CREATOR);
	}

	public static final Parcelable.Creator<RechargeRateGetResponse> CREATOR = new Parcelable.Creator<RechargeRateGetResponse>() {
		@Override
		public RechargeRateGetResponse createFromParcel(Parcel source) {
			return new RechargeRateGetResponse(source);
		}

		@Override
		public RechargeRateGetResponse[] newArray(int size) {
			return new RechargeRateGetResponse[size];
		}
	};
}
