/*
 * Holds a page of DynamicComment entries, a has-next flag and a list of PraiseUser entries, and
 * passes them through a Parcel in the order comments, flag, praise users. The constructor reads in
 * that same order, so adding or moving a field needs the same change on both sides.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.DynamicComment;
import me.melrania.app.bean.PraiseUser;

public class DynamicCommentListResponse implements Parcelable {
    public ArrayList<DynamicComment> dynamicComments;
    public boolean hasNext;
    public ArrayList<PraiseUser> praiseUsers;

    public DynamicCommentListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each typed list is prefixed with its count, which is -1 when the list is null.
        dest.writeTypedList(this.dynamicComments);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.praiseUsers);
    }

    protected DynamicCommentListResponse(Parcel in) {
        // DynamicComment.CREATOR rebuilds each comment before the flag byte is read.
        this.dynamicComments = in.createTypedArrayList(DynamicComment.CREATOR);
        this.hasNext = in.readByte() != 0;
        // PraiseUser.CREATOR rebuilds the last list; a null or empty list is kept as it was
        // written.
        this.praiseUsers = in.createTypedArrayList(PraiseUser.CREATOR);
    }

    public static final Parcelable.Creator<DynamicCommentListResponse> CREATOR = new Parcelable.Creator<DynamicCommentListResponse>() {
        @Override
        public DynamicCommentListResponse createFromParcel(Parcel source) {
            return new DynamicCommentListResponse(source);
        }

        @Override
        public DynamicCommentListResponse[] newArray(int size) {
            return new DynamicCommentListResponse[size];
        }
    };
}
