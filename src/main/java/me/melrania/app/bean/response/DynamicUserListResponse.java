/*
 * Bundles a page of Dynamic items and a flag with a SmallY, a CarefullyChosenUser and a list of
 * TrystOrdersComment, all carried in one Parcel. The five fields are written in a fixed sequence,
 * and the Parcel constructor reads them back in exactly that sequence. A new field must go at the
 * same position on both sides, or every later field will be misread.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.Dynamic;
import me.melrania.app.bean.SmallY;
import me.melrania.app.bean.TrystOrdersComment;

/**
 * Function: 获取用户发表的动态列表的响应结果Bean
 */
public class DynamicUserListResponse implements Parcelable {

    public boolean hasNext;
    public ArrayList<Dynamic> dynamics;

    public SmallY smallY;
    public CarefullyChosenUser carefullyChosenUser;
    public ArrayList<TrystOrdersComment> trystOrdersComments;

    public DynamicUserListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is list, flag, SmallY, CarefullyChosenUser, comment list; the constructor
        // mirrors it step by step.
        dest.writeTypedList(this.dynamics);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        // Single objects go through writeParcelable, which stores their class name, so either one
        // may be null.
        dest.writeParcelable(this.smallY, 0);
        dest.writeParcelable(this.carefullyChosenUser, 0);
        dest.writeTypedList(this.trystOrdersComments);
    }

    protected DynamicUserListResponse(Parcel in) {
        this.dynamics = in.createTypedArrayList(Dynamic.CREATOR);
        this.hasNext = in.readByte() != 0;
        this.smallY = in.readParcelable(SmallY.class.getClassLoader());
        this.carefullyChosenUser = in.readParcelable(CarefullyChosenUser.class.getClassLoader());
        // Read last because it was written last; returns null if the list was null.
        this.trystOrdersComments = in.createTypedArrayList(TrystOrdersComment.CREATOR);
    }

    public static final Parcelable.Creator<DynamicUserListResponse> CREATOR = new Parcelable.Creator<DynamicUserListResponse>() {
        @Override
        public DynamicUserListResponse createFromParcel(Parcel source) {
            return new DynamicUserListResponse(source);
        }

        @Override
        public DynamicUserListResponse[] newArray(int size) {
            return new DynamicUserListResponse[size];
        }
    };
}
