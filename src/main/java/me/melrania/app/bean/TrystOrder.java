/*
 * Represents one order record with prices, times, a scene id and name, and a user's gender, avatar
 * and nickname, and copies it through a Parcel. writeToParcel and the Parcel constructor handle
 * all 20 instance fields in identical order. The four STATUS_ strings are static, so they are not
 * part of the parcel.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrystOrder implements Parcelable {

    public String createTime;
    public int duration;
    public int id;
    public String orderNo;
    public int payPrice;
    public int smallYPrice;
    public int price;
    public String payStatus;
    public int sceneId;
    public String sceneName;
    public String status;
    public String trystEnd;
    public String trystStart;
    public int trystUserId;
    public int userId;
    public int gender;
    public String headImageUrl;
    public String nickName;
    public boolean canComment;

    /**
     * qrCode is written last and read last, after the canComment byte.
     */
    public String qrCode;

    /**
     * Named string values for order states; being static but not final, they are not compile-time
     * constants and cannot serve as switch case labels.
     */
    public static String STATUS_NORMAL = "NORMAL";
    public static String STATUS_DO = "DO";
    public static String STATUS_COMPLETED = "COMPLETED";
    public static String STATUS_CANCEL = "CANCEL";

    public TrystOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeInt(this.duration);
        dest.writeInt(this.id);
        dest.writeString(this.orderNo);
        dest.writeInt(this.payPrice);
        dest.writeInt(this.smallYPrice);
        dest.writeInt(this.price);
        dest.writeString(this.payStatus);
        dest.writeInt(this.sceneId);
        dest.writeString(this.sceneName);
        dest.writeString(this.status);
        dest.writeString(this.trystEnd);
        dest.writeString(this.trystStart);
        dest.writeInt(this.trystUserId);
        dest.writeInt(this.userId);
        dest.writeInt(this.gender);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.nickName);
        // canComment becomes a single byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(this.canComment ? (byte) 1 : (byte) 0);
        dest.writeString(this.qrCode);
    }

    /**
     * Reads back in write order; for example the fifth to seventh values are payPrice, smallYPrice
     * and price, all ints, so a swap on only one side would mix up the prices without any error.
     */
    protected TrystOrder(Parcel in) {
        this.createTime = in.readString();
        this.duration = in.readInt();
        this.id = in.readInt();
        this.orderNo = in.readString();
        this.payPrice = in.readInt();
        this.smallYPrice = in.readInt();
        this.price = in.readInt();
        this.payStatus = in.readString();
        this.sceneId = in.readInt();
        this.sceneName = in.readString();
        this.status = in.readString();
        this.trystEnd = in.readString();
        this.trystStart = in.readString();
        this.trystUserId = in.readInt();
        this.userId = in.readInt();
        this.gender = in.readInt();
        this.headImageUrl = in.readString();
        this.nickName = in.readString();
        this.canComment = in.readByte() != 0;
        this.qrCode = in.readString();
    }

    public static final Parcelable.Creator<TrystOrder> CREATOR = new Parcelable.Creator<TrystOrder>() {
        @Override
        public TrystOrder createFromParcel(Parcel source) {
            return new TrystOrder(source);
        }

        @Override
        public TrystOrder[] newArray(int size) {
            return new TrystOrder[size];
        }
    };
}
