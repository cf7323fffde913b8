/*
 * Holds one comment on a dynamic post and parcels its fields in a fixed order. Dynamic rebuilds
 * its comment list element by element through this class's CREATOR.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论信息
 */

public class DynamicComment implements Parcelable {
    public String content;
    public String createTime;
    public int dynamicId;
    public int id;
    public boolean isHost;
    public int praiseNumber;
    public int userId;
    public String userHeadUrl;
    public String userName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.dynamicId);
        dest.writeInt(this.id);
        // isHost travels as byte 1 or 0, and the reader maps any nonzero byte back to true.
        dest.writeByte(this.isHost ? (byte) 1 : (byte) 0);
        dest.writeInt(this.praiseNumber);
        dest.writeInt(this.userId);
        dest.writeString(this.userHeadUrl);
        dest.writeString(this.userName);
    }

    public DynamicComment() {
    }

    /**
     * Reads content, createTime, the two ids, the host flag, praiseNumber, userId and the two user
     * strings in exactly the order they were written. A mismatch would shift every later field.
     */
    protected DynamicComment(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readString();
        this.dynamicId = in.readInt();
        this.id = in.readInt();
        this.isHost = in.readByte() != 0;
        this.praiseNumber = in.readInt();
        this.userId = in.readInt();
        this.userHeadUrl = in.readString();
        this.userName = in.readString();
    }

    /**
     * Used by Dynamic's createTypedArrayList to build each comment. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<DynamicComment> CREATOR = new Parcelable.Creator<DynamicComment>() {
        @Override
        public DynamicComment createFromParcel(Parcel source) {
            return new DynamicComment(source);
        }

        @Override
        public DynamicComment[] newArray(int size) {
            return new DynamicComment[size];
        }
    };
}
