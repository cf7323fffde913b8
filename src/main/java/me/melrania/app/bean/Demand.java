/*
 * Holds one demand record as plain public fields and lets it be passed between Android components
 * as a Parcel. writeToParcel writes every field in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. The two lists must therefore
 * change together whenever a field is added, removed or moved. Booleans travel as single bytes,
 * and String fields may be null because writeString and readString carry null through.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 约单细节
 */

public class Demand implements Parcelable {
    public int id;
    public String content;
    public String createTime;
    public int demandBoy;
    public int demandGirl;
    public String demandNo;
    public int duration;
    public String endTime;
    public int maxPrice;
    public int minPrice;
    public int payAmount;
    public String payStatus;
    public int refundAmount;
    public String sceneAddress;
    public int sceneId;
    public String sceneName;
    public String settleStatus;
    public boolean selfSelected;
    public int signBoy;
    public int signGirl;
    public String signStopTime;
    public String startTime;
    public String status;
    public String theme;
    public boolean selfIn;
    public boolean selfPublish;
    public String title;
    public int usedAmount;
    public int userId;
    public String headImageUrl;
    public String nickName;
    public String tagMessage;

    /**
     * Leaves every int at 0, every boolean false and every String null, so a Demand built here and
     * parcelled straight away reads back with those same defaults.
     */
    public Demand() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor, so no
        // CONTENTS_FILE_DESCRIPTOR bit applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the whole wire format, since no field names are stored. If it
        // differs from the constructor below, each later read takes another field's bytes. For
        // example, swapping the maxPrice and minPrice lines on one side only would silently
        // exchange the two prices, because both are ints.
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.demandBoy);
        dest.writeInt(this.demandGirl);
        dest.writeString(this.demandNo);
        dest.writeInt(this.duration);
        dest.writeString(this.endTime);
        dest.writeInt(this.maxPrice);
        dest.writeInt(this.minPrice);
        dest.writeInt(this.payAmount);
        dest.writeString(this.payStatus);
        dest.writeInt(this.refundAmount);
        dest.writeString(this.sceneAddress);
        dest.writeInt(this.sceneId);
        dest.writeString(this.sceneName);
        dest.writeString(this.settleStatus);
        // The boolean is written as byte 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.selfSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.signBoy);
        dest.writeInt(this.signGirl);
        dest.writeString(this.signStopTime);
        dest.writeString(this.startTime);
        dest.writeString(this.status);
        dest.writeString(this.theme);
        dest.writeByte(this.selfIn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selfPublish ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeInt(this.usedAmount);
        dest.writeInt(this.userId);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.nickName);
        dest.writeString(this.tagMessage);
    }

    /**
     * Rebuilds a Demand by reading in exactly the order writeToParcel wrote. It is called from
     * CREATOR.createFromParcel.
     */
    protected Demand(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.createTime = in.readString();
        this.demandBoy = in.readInt();
        this.demandGirl = in.readInt();
        this.demandNo = in.readString();
        this.duration = in.readInt();
        this.endTime = in.readString();
        this.maxPrice = in.readInt();
        this.minPrice = in.readInt();
        this.payAmount = in.readInt();
        this.payStatus = in.readString();
        this.refundAmount = in.readInt();
        this.sceneAddress = in.readString();
        this.sceneId = in.readInt();
        this.sceneName = in.readString();
        this.settleStatus = in.readString();
        // Example: selfSelected written as byte 1 reads back as 1 != 0, which is true; a written 0
        // gives false.
        this.selfSelected = in.readByte() != 0;
        this.signBoy = in.readInt();
        this.signGirl = in.readInt();
        this.signStopTime = in.readString();
        this.startTime = in.readString();
        this.status = in.readString();
        this.theme = in.readString();
        this.selfIn = in.readByte() != 0;
        this.selfPublish = in.readByte() != 0;
        this.title = in.readString();
        this.usedAmount = in.readInt();
        this.userId = in.readInt();
        this.headImageUrl = in.readString();
        this.nickName = in.readString();
        this.tagMessage = in.readString();
    }

    /**
     * Parcelable requires this static field named CREATOR to unparcel a Demand. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<Demand> CREATOR = new Creator<Demand>() {
        @Override
        public Demand createFromParcel(Parcel source) {
            return new Demand(source);
        }

        @Override
        public Demand[] newArray(int size) {
            return new Demand[size];
        }
    };
}
