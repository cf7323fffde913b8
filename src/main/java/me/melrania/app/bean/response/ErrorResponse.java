/*
 * Carries an API error reply with code, msg, subCode and subMsg, all as strings. The object is
 * Parcelable so it can ride inside the wrapper replies that nest it.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求错误的响应结果，subMsg 为给用户看的错误说明
 */
public class ErrorResponse implements Parcelable {

    public String code;
    public String msg;
    public String subCode;
    public String subMsg;

    public ErrorResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in declaration order. Any of them may be null and will come
        // back null.
        dest.writeString(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.subCode);
        dest.writeString(this.subMsg);
    }

    /**
     * Reads the strings in the same order as writeToParcel. Adding a field means adding it at the
     * same position on both sides.
     */
    protected ErrorResponse(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.subCode = in.readString();
        this.subMsg = in.readString();
    }

    public static final Parcelable.Creator<ErrorResponse> CREATOR = new Parcelable.Creator<ErrorResponse>() {
        @Override
        public ErrorResponse createFromParcel(Parcel source) {
            return new ErrorResponse(source);
        }

        @Override
        public ErrorResponse[] newArray(int size) {
            return new ErrorResponse[size];
        }
    };
}
