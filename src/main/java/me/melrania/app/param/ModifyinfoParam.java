/*
 * Pairs a type string with a content string and moves both through a Parcel, type first. Seven
 * public label constants are declared beside them. The protected constructor reads the two strings
 * back in the order they were written.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyinfoParam implements Parcelable {
    /**
     * These are label constants, but nothing in this class checks type against them. Any string,
     * including null, is written and read back unchanged.
     */
    public static final String NICKNAME = "昵称";
    public static final String HOBBY = "兴趣爱好";
    public static final String JOB = "职业";
    public static final String BIRTHDAY = "出生日期";
    public static final String CITY = "城市";
    public static final String SIGNATURE = "个性签名";
    public static final String ALWAYS_GROUND = "常出没地";

    public String type;
    public String content;

    public ModifyinfoParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both fields are strings, so swapping these writes without swapping the matching reads would
     * put content into type with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.content);
    }

    protected ModifyinfoParam(Parcel in) {
        this.type = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<ModifyinfoParam> CREATOR = new Parcelable.Creator<ModifyinfoParam>() {
        @Override
        public ModifyinfoParam createFromParcel(Parcel source) {
            return new ModifyinfoParam(source);
        }

        @Override
        public ModifyinfoParam[] newArray(int size) {
            return new ModifyinfoParam[size];
        }
    };
}
