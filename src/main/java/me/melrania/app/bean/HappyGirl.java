/*
 * A profile record with fourteen public fields and the same field list and parcel order as Fan and
 * Follow: age, birthday, constellation, distance, gender, happyValue, avatar URL, chat username,
 * id, label, modify time, nickname, signature and a success counter. It implements Parcelable,
 * writing and reading its values in declaration order so instances can move between Android
 * components.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HappyGirl implements Parcelable{
    public int age;
    public String birthday;
    public String constellation;
    public int distance;
    public int gender;
    public int happyValue;
    public String headImageUrl;
    public String hxUsername;
    public int id;
    public String label;
    public String modifyTime;
    public String nickName;
    public String signature;
    public int trystSuccessNumber;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A parcel keeps only values, so these six ints and eight strings form a positional stream.
     * For example, id is the fifth int and must also be the fifth int read; inserting a read out
     * of place would shift every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeString(this.constellation);
        dest.writeInt(this.distance);
        dest.writeInt(this.gender);
        dest.writeInt(this.happyValue);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.hxUsername);
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeString(this.modifyTime);
        dest.writeString(this.nickName);
        dest.writeString(this.signature);
        dest.writeInt(this.trystSuccessNumber);
    }

    public HappyGirl() {
    }

    /**
     * Mirrors writeToParcel one field at a time; keep both lists in the same order when fields
     * change.
     */
    protected HappyGirl(Parcel in) {
        this.age = in.readInt();
        this.birthday = in.readString();
        this.constellation = in.readString();
        this.distance = in.readInt();
        this.gender = in.readInt();
        this.happyValue = in.readInt();
        this.headImageUrl = in.readString();
        this.hxUsername = in.readString();
        this.id = in.readInt();
        this.label = in.readString();
        this.modifyTime = in.readString();
        this.nickName = in.readString();
        this.signature = in.readString();
        this.trystSuccessNumber = in.readInt();
    }

    /**
     * Found by name by the platform to rebuild instances and allocate typed arrays.
     */
    public static final Creator<HappyGirl> CREATOR = new Creator<HappyGirl>() {
        @Override
        public HappyGirl createFromParcel(Parcel source) {
            return new HappyGirl(source);
        }

        @Override
        public HappyGirl[] newArray(int size) {
            return new HappyGirl[size];
        }
    };
}
