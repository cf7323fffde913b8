/*
 * Holds a scene name and an id and passes them through a Parcel as a string followed by an int.
 * The reading constructor takes them back in that same order, and any added field must keep the
 * two sides in step.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseAddressParam implements Parcelable {
    public String sceneName;
    public int sceneId;

    public ChooseAddressParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts a null sceneName, and readString then returns null on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sceneName);
        dest.writeInt(this.sceneId);
    }

    protected ChooseAddressParam(Parcel in) {
        this.sceneName = in.readString();
        this.sceneId = in.readInt();
    }

    public static final Parcelable.Creator<ChooseAddressParam> CREATOR = new Parcelable.Creator<ChooseAddressParam>() {
        @Override
        public ChooseAddressParam createFromParcel(Parcel source) {
            return new ChooseAddressParam(source);
        }

        @Override
        public ChooseAddressParam[] newArray(int size) {
            return new ChooseAddressParam[size];
        }
    };
}
