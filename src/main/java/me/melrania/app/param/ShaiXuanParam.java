/*
 * Holds three int settings, gender, timeGap and type, and passes them through a Parcel in that
 * order. The protected constructor reads them back in the same order.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class ShaiXuanParam implements Parcelable {
    public int gender;

    public int timeGap;

    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All three are ints, so any mismatch between this order and the reads shuffles values with no
     * error. For example, writing gender 1 and timeGap 7, then reading timeGap first, would give
     * timeGap 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gender);
        dest.writeInt(this.timeGap);
        dest.writeInt(this.type);
    }

    public ShaiXuanParam() {
    }

    protected ShaiXuanParam(Parcel in) {
        this.gender = in.readInt();
        this.timeGap = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<ShaiXuanParam> CREATOR = new Parcelable.Creator<ShaiXuanParam>() {
        @Override
        public ShaiXuanParam createFromParcel(Parcel source) {
            return new ShaiXuanParam(source);
        }

        @Override
        public ShaiXuanParam[] newArray(int size) {
            return new ShaiXuanParam[size];
        }
    };
}
