/*
 * A single piece of post material that can be passed as a Parcelable. Its five fields go into and
 * come out of the Parcel in one matching order, so the two methods must change together.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态的素材：图片（PICTURE）或语音（AUDIO），duration 为语音时长，picWidth/picHeight 为图片宽高
 */
public class Materials implements Parcelable {

    public int duration;
    public String materialType;
    public String materialUrl;
    public int picHeight;
    public int picWidth;

    public Materials() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is duration, materialType, materialUrl, picHeight, picWidth. Height
        // comes before width here and in the constructor, so swapping either side alone would swap
        // the image dimensions.
        dest.writeInt(this.duration);
        dest.writeString(this.materialType);
        dest.writeString(this.materialUrl);
        dest.writeInt(this.picHeight);
        dest.writeInt(this.picWidth);
    }

    /**
     * Reads the two ints, two strings and two ints back in the written order. A null type or url
     * is restored as null.
     */
    protected Materials(Parcel in) {
        this.duration = in.readInt();
        this.materialType = in.readString();
        this.materialUrl = in.readString();
        this.picHeight = in.readInt();
        this.picWidth = in.readInt();
    }

    public static final Parcelable.Creator<Materials> CREATOR = new Parcelable.Creator<Materials>() {
        @Override
        public Materials createFromParcel(Parcel source) {
            return new Materials(source);
        }

        @Override
        public Materials[] newArray(int size) {
            return new Materials[size];
        }
    };
}
