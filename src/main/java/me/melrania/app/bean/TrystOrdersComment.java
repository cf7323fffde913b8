/*
 * Holds one comment record: content, creation time, order number, target and author ids, the
 * author's name and avatar, and a label. It is copied across Android parcels by writeToParcel and
 * the Parcel constructor, which share one field order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrystOrdersComment implements Parcelable {

    public String content;
    public String createTime;
    public int id;
    public String orderNo;
    public int targetUserId;
    public String userHeadImageUrl;
    public int userId;
    public String userName;
    public String label;

    /**
     * Fields keep their Java defaults, 0 for ids and null for strings, until set.
     */
    public TrystOrdersComment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.orderNo);
        dest.writeInt(this.targetUserId);
        dest.writeString(this.userHeadImageUrl);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.label);
    }

    /**
     * Reads strings and ints interleaved exactly as written; orderNo is the fourth value and
     * targetUserId the fifth, so using the wrong type at any position throws off every later read.
     */
    protected TrystOrdersComment(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.orderNo = in.readString();
        this.targetUserId = in.readInt();
        this.userHeadImageUrl = in.readString();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.label = in.readString();
    }

    public static final Creator<TrystOrdersComment> CREATOR = new Creator<TrystOrdersComment>() {
        @Override
        public TrystOrdersComment createFromParcel(Parcel source) {
            return new TrystOrdersComment(source);
        }

        @Override
        public TrystOrdersComment[] newArray(int size) {
            return new TrystOrdersComment[size];
        }
    };
}
