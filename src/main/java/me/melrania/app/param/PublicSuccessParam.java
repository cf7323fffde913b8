/*
 * Carries one boolean flag through a Parcel as a single byte.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class PublicSuccessParam implements Parcelable {
    public boolean hasChannel;//是否加入的渠道

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0.
        dest.writeByte(this.hasChannel ? (byte) 1 : (byte) 0);
    }

    public PublicSuccessParam() {
    }

    protected PublicSuccessParam(Parcel in) {
        // Reads the one byte written above and treats any nonzero byte as true, so a written 1
        // gives true.
        this.hasChannel = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PublicSuccessParam> CREATOR = new Parcelable.Creator<PublicSuccessParam>() {
        @Override
        public PublicSuccessParam createFromParcel(Parcel source) {
            return new PublicSuccessParam(source);
        }

        @Override
        public PublicSuccessParam[] newArray(int size) {
            return new PublicSuccessParam[size];
        }
    };
}
