/*
 * Bundles a Demand, its cancel flag and the list of users signed up for it, and passes them
 * through a Parcel in a fixed order: flag byte, nested Demand, then the typed SignUser list. The
 * Parcel constructor reads in the same order; changing one side without the other misreads every
 * later field.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Demand;
import me.melrania.app.bean.SignUser;

public class DemandGetSignUserListResponse implements Parcelable{

    /**
     * 是否可以撤销
     */
    public boolean cancelable;

    /**
     *  需求
     */
    public Demand demand;

    /**
     * 报名列表
     */
    public ArrayList<SignUser> signUsers;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.demand, 0);
        // The list is written last; a null list is written as count -1.
        dest.writeTypedList(this.signUsers);
    }

    public DemandGetSignUserListResponse() {
    }

    protected DemandGetSignUserListResponse(Parcel in) {
        this.cancelable = in.readByte() != 0;
        this.demand = in.readParcelable(Demand.class.getClassLoader());
        // SignUser.CREATOR rebuilds each entry; a count of -1 yields null instead of an empty
        // list.
        this.signUsers = in.createTypedArrayList(SignUser.CREATOR);
    }

    public static final Parcelable.Creator<DemandGetSignUserListResponse> CREATOR = new Parcelable.Creator<DemandGetSignUserListResponse>() {
        @Override
        public DemandGetSignUserListResponse createFromParcel(Parcel source) {
            return new DemandGetSignUserListResponse(source);
        }

        @Override
        public DemandGetSignUserListResponse[] newArray(int size) {
            return new DemandGetSignUserListResponse[size];
        }
    };
}
