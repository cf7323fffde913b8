/*
 * Holds one page of blocked users plus a flag saying whether more pages follow, and moves both
 * through a Parcel. writeToParcel writes the list and then the flag, and the Parcel constructor
 * must read them in that same order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.BlockUser;

public class BlockGetListResponse implements Parcelable{
    public ArrayList<BlockUser> blockUsers;
    public boolean hasNext;

    public BlockGetListResponse() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each BlockUser; a null list is written
        // as count -1.
        dest.writeTypedList(this.blockUsers);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
    }

    protected BlockGetListResponse(Parcel in) {
        // BlockUser.CREATOR rebuilds each element; a count of -1 yields a null list rather than an
        // empty one.
        this.blockUsers = in.createTypedArrayList(BlockUser.CREATOR);
        this.hasNext = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BlockGetListResponse> CREATOR = new Parcelable.Creator<BlockGetListResponse>() {
        @Override
        public BlockGetListResponse createFromParcel(Parcel source) {
            return new BlockGetListResponse(source);
        }

        @Override
        public BlockGetListResponse[] newArray(int size) {
            return new BlockGetListResponse[size];
        }
    };
}
