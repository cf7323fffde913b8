/*
 * Holds four int values, a dynamic id, two user ids and a praise count, and moves them through an
 * Android Parcel. writeToParcel and the protected constructor handle them in the same fixed order,
 * and CREATOR links that constructor to the framework.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PraiseJson implements Parcelable {
    public int dynamicId;
    public int praiseUserId;
    public int beenPraiseUserId;
    public int praiseNumber;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four values are primitives, so none of them can be null. The constructor must still
        // read them back in this order.
        dest.writeInt(this.dynamicId);
        dest.writeInt(this.praiseUserId);
        dest.writeInt(this.beenPraiseUserId);
        dest.writeInt(this.praiseNumber);
    }

    public PraiseJson() {
    }

    protected PraiseJson(Parcel in) {
        this.dynamicId = in.readInt();
        this.praiseUserId = in.readInt();
        this.beenPraiseUserId = in.readInt();
        this.praiseNumber = in.readInt();
    }

    public static final Parcelable.Creator<PraiseJson> CREATOR = new Parcelable.Creator<PraiseJson>() {
        @Override
        public PraiseJson createFromParcel(Parcel source) {
            return new PraiseJson(source);
        }

        @Override
        public PraiseJson[] newArray(int size) {
            return new PraiseJson[size];
        }
    };
}
