/*
 * Carries one int, type, through a Parcel. writeToParcel writes it with writeInt and the protected
 * constructor reads it with readInt, so the default 0 comes back as 0.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailTypeParam implements Parcelable {
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    public DetailTypeParam() {
    }

    protected DetailTypeParam(Parcel in) {
        this.type = in.readInt();
    }

    /**
     * Android looks up this CREATOR by name, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<DetailTypeParam> CREATOR = new Parcelable.Creator<DetailTypeParam>() {
        @Override
        public DetailTypeParam createFromParcel(Parcel source) {
            return new DetailTypeParam(source);
        }

        @Override
        public DetailTypeParam[] newArray(int size) {
            return new DetailTypeParam[size];
        }
    };
}
