/*
 * A plain record of one message tied to a dynamic entry through dynamicId. It carries the sender's
 * id, name and picture, text fields and type strings. It has no SerializedName annotations, so any
 * JSON mapping relies on the field names as they stand. It is Parcelable, and the writer and the
 * Parcel constructor walk the eleven fields in one shared order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicMessage implements Parcelable{

    public int id;
    public String content;
    public String createTime;
    public int dynamicId;
    public String materialType;
    public String messageType;
    public int sendUserId;
    public String sendUserName;
    public String sendUserPic;
    public String title;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A parcel holds no field names, only a bare sequence of three ints and eight strings. The
     * constructor below must read the same types in the same order, or values shift: reading title
     * before sendUserPic, for example, would swap those two strings without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.dynamicId);
        dest.writeString(this.materialType);
        dest.writeString(this.messageType);
        dest.writeInt(this.sendUserId);
        dest.writeString(this.sendUserName);
        dest.writeString(this.sendUserPic);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public DynamicMessage() {
    }

    protected DynamicMessage(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.createTime = in.readString();
        this.dynamicId = in.readInt();
        this.materialType = in.readString();
        this.messageType = in.readString();
        this.sendUserId = in.readInt();
        this.sendUserName = in.readString();
        this.sendUserPic = in.readString();
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Android locates this public static field by the name CREATOR when it unparcels the object.
     * newArray only allocates an empty typed array.
     */
    public static final Creator<DynamicMessage> CREATOR = new Creator<DynamicMessage>() {
        @Override
        public DynamicMessage createFromParcel(Parcel source) {
            return new DynamicMessage(source);
        }

        @Override
        public DynamicMessage[] newArray(int size) {
            return new DynamicMessage[size];
        }
    };
}
