/*
 * Wraps a single Demand so it can travel through a Parcel as a nested Parcelable.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.Demand;

public class DemandAddResponse implements Parcelable{

    public Demand demand;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Demand is written with flag 0 and its class name, so the reader knows which type to
        // create; a null demand reads back null.
        dest.writeParcelable(this.demand, 0);
    }

    public DemandAddResponse() {
    }

    protected DemandAddResponse(Parcel in) {
        // Demand's class loader resolves the class name written by writeToParcel.
        this.demand = in.readParcelable(Demand.class.getClassLoader());
    }

    public static final Parcelable.Creator<DemandAddResponse> CREATOR = new Parcelable.Creator<DemandAddResponse>() {
        @Override
        public DemandAddResponse createFromParcel(Parcel source) {
            return new DemandAddResponse(source);
        }

        @Override
        public DemandAddResponse[] newArray(int size) {
            return new DemandAddResponse[size];
        }
    };
}
