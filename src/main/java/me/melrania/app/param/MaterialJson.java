/*
 * Describes one media item by its url, a type string, a duration, and a picture width and height.
 * All five pass through a Parcel as two strings followed by three ints. The protected constructor
 * reads them back in exactly that order, so the write and read sequences must change together.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class MaterialJson implements Parcelable {
    public String url;
    public String materialType;
    public int duration;
    public int picWidth;
    public int picHeight;

    public MaterialJson() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three ints go in the order duration, picWidth, picHeight. Since all are ints, reading
     * them in any other order swaps the values without error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.materialType);
        dest.writeInt(this.duration);
        dest.writeInt(this.picWidth);
        dest.writeInt(this.picHeight);
    }

    protected MaterialJson(Parcel in) {
        this.url = in.readString();
        this.materialType = in.readString();
        this.duration = in.readInt();
        this.picWidth = in.readInt();
        this.picHeight = in.readInt();
    }

    public static final Parcelable.Creator<MaterialJson> CREATOR = new Parcelable.Creator<MaterialJson>() {
        @Override
        public MaterialJson createFromParcel(Parcel source) {
            return new MaterialJson(source);
        }

        @Override
        public MaterialJson[] newArray(int size) {
            return new MaterialJson[size];
        }
    };
}
