/*
 * Holds one profile record, covering identity, audit and pricing details plus counters, and copies
 * it through an Android Parcel. Both directions list the same 22 fields in one shared order, and
 * that order is the only link between written and read values. Strings and ints alternate
 * irregularly, so the method used for each field must match its declared type.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SmallY implements Parcelable {

    public String address;
    public String auditStatus;
    public String birthday;
    public String commentNumber;
    public String createTime;
    public int height;
    public int id;
    public String nickName;
    public String identityCardPic;
    public String identityNumber;
    public String label;
    public String profession;
    public String oftenPlace;
    public String hobby;
    public String modifyTime;
    public int price;
    public String signature;
    public String realName;
    public int trystsNumber;
    public int trystsSuccessNumber;
    public int userId;
    /**
     * Stored as an int rather than a boolean, so any integer value round-trips unchanged through
     * writeInt and readInt.
     */
    public int autoPlaceOrder;

    public SmallY() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.auditStatus);
        dest.writeString(this.birthday);
        // commentNumber is declared as a String, so it must stay writeString here and readString
        // in the constructor even though the other counters in this class are ints.
        dest.writeString(this.commentNumber);
        dest.writeString(this.createTime);
        dest.writeInt(this.height);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.identityCardPic);
        dest.writeString(this.identityNumber);
        dest.writeString(this.label);
        dest.writeString(this.profession);
        dest.writeString(this.oftenPlace);
        dest.writeString(this.hobby);
        dest.writeString(this.modifyTime);
        dest.writeInt(this.price);
        dest.writeString(this.signature);
        dest.writeString(this.realName);
        dest.writeInt(this.trystsNumber);
        dest.writeInt(this.trystsSuccessNumber);
        dest.writeInt(this.userId);
        dest.writeInt(this.autoPlaceOrder);
    }

    /**
     * Mirror of writeToParcel: the sixth and seventh values are height and id, both ints, so
     * reordering them in only one method would swap their values with no error raised.
     */
    protected SmallY(Parcel in) {
        this.address = in.readString();
        this.auditStatus = in.readString();
        this.birthday = in.readString();
        this.commentNumber = in.readString();
        this.createTime = in.readString();
        this.height = in.readInt();
        this.id = in.readInt();
        this.nickName = in.readString();
        this.identityCardPic = in.readString();
        this.identityNumber = in.readString();
        this.label = in.readString();
        this.profession = in.readString();
        this.oftenPlace = in.readString();
        this.hobby = in.readString();
        this.modifyTime = in.readString();
        this.price = in.readInt();
        this.signature = in.readString();
        this.realName = in.readString();
        this.trystsNumber = in.readInt();
        this.trystsSuccessNumber = in.readInt();
        this.userId = in.readInt();
        this.autoPlaceOrder = in.readInt();
    }

    public static final Creator<SmallY> CREATOR = new Creator<SmallY>() {
        @Override
        public SmallY createFromParcel(Parcel source) {
            return new SmallY(source);
        }

        @Override
        public SmallY[] newArray(int size) {
            return new SmallY[size];
        }
    };
}
