/*
 * Holds a push message's type, an int reference id, a title and content. writeToParcel writes them
 * as string, int, string, string in field order, and the protected constructor reads them back in
 * that same order. The reference id carries a Gson name mapping for JSON input.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushParam implements Parcelable {

    /**
     * Nothing in this class checks type against these constants, so an unknown type string still
     * passes through the Parcel.
     */
    public static final String TYPE_DEMAND = "DEMAND";
    public static final String TYPE_TRYST = "TRYST";
    public static final String TYPE_REWARD = "REWARD";
    public static final String TYPE_COMMENT = "COMMENT";
    public static final String TYPE_DYNAMIC = "DYNAMIC";

    public static final String TYPE_DEMAND_SIGN = "DEMAND_SIGN";

    public static final String TYPE_DEMAND_NEW = "DEMAND_NEW";

    public static final String TYPE_CONVERSATION = "CONVERSATION";

    public String type;
    /**
     * Gson maps the JSON key refid to this field. Without the annotation, Gson would look for a
     * key named reFid.
     */
    @SerializedName("refid")
    public int reFid;
    public String title;
    public String content;

    public PushParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * title and content both follow reFid as strings, so reading them out of order would put the
     * title into content without error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.reFid);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    protected PushParam(Parcel in) {
        this.type = in.readString();
        this.reFid = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Creator<PushParam> CREATOR = new Creator<PushParam>() {
        @Override
        public PushParam createFromParcel(Parcel source) {
            return new PushParam(source);
        }

        @Override
        public PushParam[] newArray(int size) {
            return new PushParam[size];
        }
    };
}
