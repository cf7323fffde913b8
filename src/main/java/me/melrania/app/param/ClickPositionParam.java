/*
 * Carries an x, y pair of floats through a Parcel. writeToParcel writes x then y and the protected
 * constructor reads them back in that order, so swapping either side would silently exchange the
 * coordinates.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class ClickPositionParam implements Parcelable {
    /**
     * Both are 0f when the object is built with the no-arg constructor.
     */
    public float x;
    public float y;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
    }

    public ClickPositionParam() {
    }

    protected ClickPositionParam(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
    }

    public static final Parcelable.Creator<ClickPositionParam> CREATOR = new Parcelable.Creator<ClickPositionParam>() {
        @Override
        public ClickPositionParam createFromParcel(Parcel source) {
            return new ClickPositionParam(source);
        }

        @Override
        public ClickPositionParam[] newArray(int size) {
            return new ClickPositionParam[size];
        }
    };
}
