/*
 * Holds one scene record as public fields and copies it across Android parcels field by field.
 * writeToParcel and the Parcel constructor must visit the fields in the same order and with the
 * same types, because a parcel stores values by position, not by name. CREATOR is what the
 * platform calls to rebuild instances. The class is also Java-Serializable, which is a second,
 * separate way to copy it.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Scene implements Parcelable, Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized Scene data
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String createTime;
    public String address;
    public String description;
    public int id;
    public int distance;
    public double latitude;
    public double longitude;
    public String modifyTime;
    public String name;
    public boolean selfIn;
    public String scenePics;
    public String signType;
    public String phone;
    public int userNumber;
    public int demandNumber;
    public int dynamicNumber;

    /**
     * isSelected is not written by writeToParcel, so a Scene rebuilt from a parcel starts with
     * false; Java serialization does keep it because the field is not transient.
     */
    public boolean isSelected;

    public Scene(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.address);
        dest.writeString(this.description);
        dest.writeInt(this.id);
        dest.writeInt(this.distance);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.modifyTime);
        dest.writeString(this.name);
        // The boolean goes in as one byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.selfIn ? (byte) 1 : (byte) 0);
        dest.writeString(this.scenePics);
        dest.writeString(this.signType);
        dest.writeString(this.phone);
        dest.writeInt(this.userNumber);
        dest.writeInt(this.demandNumber);
        dest.writeInt(this.dynamicNumber);
    }

    /**
     * Reads back in the exact sequence writeToParcel wrote: three strings, then id and distance as
     * ints, then the two doubles, and so on; a new field must be added at the same position in
     * both methods.
     */
    protected Scene(Parcel in) {
        this.createTime = in.readString();
        this.address = in.readString();
        this.description = in.readString();
        this.id = in.readInt();
        this.distance = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.modifyTime = in.readString();
        this.name = in.readString();
        this.selfIn = in.readByte() != 0;
        this.scenePics = in.readString();
        this.signType = in.readString();
        this.phone = in.readString();
        this.userNumber = in.readInt();
        this.demandNumber = in.readInt();
        this.dynamicNumber = in.readInt();
    }

    public static final Parcelable.Creator<Scene> CREATOR = new Parcelable.Creator<Scene>() {
        @Override
        public Scene createFromParcel(Parcel source) {
            return new Scene(source);
        }

        @Override
        public Scene[] newArray(int size) {
            return new Scene[size];
        }
    };
}
