/*
 * Holds one message record as public fields and lets Android pass it between components inside a
 * Parcel. writeToParcel flattens the fields one by one in a fixed sequence, and the protected
 * Parcel constructor reads them back in that same sequence. The framework finds the static CREATOR
 * field and uses it to rebuild single objects and arrays.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    public String createTime;
    public String endTime;
    public int id;
    public String messageType;
    public String readStatus;
    public int receiveUserId;
    public int refId;
    public String sceneAddress;
    public String startTime;
    public String sceneName;
    public String demandStatus;
    public String sendUserPic;
    public int sendUserId;
    public String title;
    public String trystOrderStatus;
    public int rewardPrice;

    @Override
    public int describeContents() {
        // Zero tells the framework that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without field names, so the constructor must read them in exactly
        // this order. Swapping two writes of the same type, such as two strings, would silently
        // swap their values on the receiving side.
        dest.writeString(this.createTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.id);
        dest.writeString(this.messageType);
        dest.writeString(this.readStatus);
        dest.writeInt(this.receiveUserId);
        dest.writeInt(this.refId);
        dest.writeString(this.sceneAddress);
        dest.writeString(this.startTime);
        dest.writeString(this.sceneName);
        dest.writeInt(this.sendUserId);
        dest.writeString(this.title);
        dest.writeString(this.trystOrderStatus);
    }

    public Message() {
    }

    /**
     * Reads mirror writeToParcel one for one, so a single misplaced read shifts every later field
     * onto the wrong value.
     */
    protected Message(Parcel in) {
        this.createTime = in.readString();
        this.endTime = in.readString();
        this.id = in.readInt();
        this.messageType = in.readString();
        this.readStatus = in.readString();
        this.receiveUserId = in.readInt();
        this.refId = in.readInt();
        this.sceneAddress = in.readString();
        this.startTime = in.readString();
        this.sceneName = in.readString();
        this.sendUserId = in.readInt();
        this.title = in.readString();
        this.trystOrderStatus = in.readString();
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
