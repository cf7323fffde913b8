/*
 * Holds one dynamic post with its counters, flags, author and three nested lists, and parcels it
 * field by field. Primitives and strings are written directly, the comment, material and praise
 * lists as typed lists, and the author as a nested Parcelable. The Parcel constructor reads the
 * same sequence back, so a change on one side must be mirrored on the other.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 动态信息
 */

public class Dynamic implements Parcelable {
    public int rewardAmount;
    public int rewardNumber;
    public int commentNumbers;
    public String content;
    public int distance;
    public String createTime;
    public int praiseNumbers;
    public int sceneId;
    public String sceneName;
    public String status;
    public int userId;
    public ArrayList<DynamicComment> dynamicComments;
    public int id;
    public boolean isPraised;
    public boolean isComment;
    public boolean isReward;
    public int materialNumber;
    public ArrayList<Materials> materials;
    public UserNew userNew;
    public ArrayList<PraiseRecord> praiseRecords;

    public Dynamic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rewardAmount);
        dest.writeInt(this.rewardNumber);
        dest.writeInt(this.commentNumbers);
        dest.writeString(this.content);
        dest.writeInt(this.distance);
        dest.writeString(this.createTime);
        dest.writeInt(this.praiseNumbers);
        dest.writeInt(this.sceneId);
        dest.writeString(this.sceneName);
        dest.writeString(this.status);
        dest.writeInt(this.userId);
        // writeTypedList writes -1 as the length of a null list, and createTypedArrayList turns
        // that back into null. An absent list therefore stays null instead of becoming empty.
        dest.writeTypedList(this.dynamicComments);
        dest.writeInt(this.id);
        // The flags are stored as bytes 1 or 0, and on reading any nonzero byte means true.
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.materialNumber);
        dest.writeTypedList(this.materials);
        // Stores the author's class name ahead of its data so readParcelable can rebuild the right
        // type; a null author round-trips as null.
        dest.writeParcelable(this.userNew, 0);
        dest.writeTypedList(this.praiseRecords);
    }

    protected Dynamic(Parcel in) {
        this.rewardAmount = in.readInt();
        this.rewardNumber = in.readInt();
        this.commentNumbers = in.readInt();
        this.content = in.readString();
        this.distance = in.readInt();
        this.createTime = in.readString();
        this.praiseNumbers = in.readInt();
        this.sceneId = in.readInt();
        this.sceneName = in.readString();
        this.status = in.readString();
        this.userId = in.readInt();
        // Each element is built through DynamicComment.CREATOR, and the element count comes from
        // the length that writeTypedList stored.
        this.dynamicComments = in.createTypedArrayList(DynamicComment.CREATOR);
        this.id = in.readInt();
        this.isPraised = in.readByte() != 0;
        this.isComment = in.readByte() != 0;
        this.isReward = in.readByte() != 0;
        this.materialNumber = in.readInt();
        this.materials = in.createTypedArrayList(Materials.CREATOR);
        // The nested author is read at the same point where it was written, between the materials
        // list and the praise list.
        this.userNew = in.readParcelable(UserNew.class.getClassLoader());
        this.praiseRecords = in.createTypedArrayList(PraiseRecord.CREATOR);
    }

    /**
     * Required static CREATOR. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls.
     */
    public static final Creator<Dynamic> CREATOR = new Creator<Dynamic>() {
        @Override
        public Dynamic createFromParcel(Parcel source) {
            return new Dynamic(source);
        }

        @Override
        public Dynamic[] newArray(int size) {
            return new Dynamic[size];
        }
    };
}
