/*
 * Carries a success flag, an error message and a code through a Parcel. They are written as a byte
 * then two strings, and the protected constructor reads them back in the same order.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeCheckParam implements Parcelable {
    public boolean isSuccess;
    public String errMsg;
    public String code;

    public CodeCheckParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.errMsg);
        dest.writeString(this.code);
    }

    protected CodeCheckParam(Parcel in) {
        // Any nonzero byte reads as true, so the written 1 maps back to true and 0 to false.
        this.isSuccess = in.readByte() != 0;
        this.errMsg = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<CodeCheckParam> CREATOR = new Parcelable.Creator<CodeCheckParam>() {
        @Override
        public CodeCheckParam createFromParcel(Parcel source) {
            return new CodeCheckParam(source);
        }

        @Override
        public CodeCheckParam[] newArray(int size) {
            return new CodeCheckParam[size];
        }
    };
}
