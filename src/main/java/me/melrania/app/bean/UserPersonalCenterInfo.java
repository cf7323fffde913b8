/*
 * Data for one user's personal-center screen: contact, balance and bean counts, images, scene name
 * and address, a float value, a coupon count and a nested SmallY object. All seventeen values are
 * written to a Parcel in one fixed order and read back in that order by the protected constructor,
 * which CREATOR calls. The nested object sits between couponCount and userNumber, so its slot has
 * to stay there on both sides.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPersonalCenterInfo implements Parcelable {

    public String phone;
    public String backgroundImageUrl;
    public int balance;
    public int gender;
    public int happyBean;
    public boolean hasAccountInfo;
    public String headImageUrl;
    public int id;
    public String nickName;
    public boolean isSmallY;
    public int maxPrice;
    public String sceneName;
    public String sceneAddress;
    /**
     * Unlike the int counters beside it, this value is a float and crosses the Parcel with
     * writeFloat and readFloat.
     */
    public float happyValue;
    public int couponCount;
    /**
     * Nested Parcelable; it may be null, and a null write reads back as null.
     */
    public SmallY smallY;
    public int userNumber;

    public UserPersonalCenterInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.backgroundImageUrl);
        dest.writeInt(this.balance);
        dest.writeInt(this.gender);
        dest.writeInt(this.happyBean);
        // Booleans travel as a single byte, 1 for true and 0 for false; the same holds for
        // isSmallY below.
        dest.writeByte(this.hasAccountInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.headImageUrl);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeByte(this.isSmallY ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxPrice);
        dest.writeString(this.sceneName);
        dest.writeString(this.sceneAddress);
        dest.writeFloat(this.happyValue);
        dest.writeInt(this.couponCount);
        // Written with flags 0, regardless of the flags passed in.
        dest.writeParcelable(this.smallY, 0);
        dest.writeInt(this.userNumber);
    }

    protected UserPersonalCenterInfo(Parcel in) {
        this.phone = in.readString();
        this.backgroundImageUrl = in.readString();
        this.balance = in.readInt();
        this.gender = in.readInt();
        this.happyBean = in.readInt();
        // A non-zero byte means true, mirroring the 1 and 0 written for hasAccountInfo.
        this.hasAccountInfo = in.readByte() != 0;
        this.headImageUrl = in.readString();
        this.id = in.readInt();
        this.nickName = in.readString();
        this.isSmallY = in.readByte() != 0;
        this.maxPrice = in.readInt();
        this.sceneName = in.readString();
        this.sceneAddress = in.readString();
        this.happyValue = in.readFloat();
        this.couponCount = in.readInt();
        // SmallY's own class loader lets the Parcel locate that class's CREATOR. The read must
        // come after couponCount and before userNumber to line up with the write.
        this.smallY = in.readParcelable(SmallY.class.getClassLoader());
        this.userNumber = in.readInt();
    }

    public static final Parcelable.Creator<UserPersonalCenterInfo> CREATOR = new Parcelable.Creator<UserPersonalCenterInfo>() {
        @Override
        public UserPersonalCenterInfo createFromParcel(Parcel source) {
            return new UserPersonalCenterInfo(source);
        }

        @Override
        public UserPersonalCenterInfo[] newArray(int size) {
            return new UserPersonalCenterInfo[size];
        }
    };
}
