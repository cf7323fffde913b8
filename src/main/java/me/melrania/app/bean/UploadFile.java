/*
 * Holds the reply to an upload-token request. Gson fills getQiNiuUploadTokenResponse or
 * errorResponse from the JSON keys in @SerializedName. Both travel as nested Parcelables in a
 * fixed order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.GetQiNiuUploadTokenResponse;

/**
 * 获取七牛上传token的返回结果
 */
public class UploadFile implements Parcelable {

    @SerializedName("GetQiNiuUploadTokenResponse")
    public GetQiNiuUploadTokenResponse getQiNiuUploadTokenResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public UploadFile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token reply is written first, then the error. A field left null by Gson is written
        // as null and restored as null.
        dest.writeParcelable(this.getQiNiuUploadTokenResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected UploadFile(Parcel in) {
        // Mirrors the write order. Passing each nested type's class loader lets readParcelable
        // locate its CREATOR.
        this.getQiNiuUploadTokenResponse = in.readParcelable(GetQiNiuUploadTokenResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UploadFile> CREATOR = new Parcelable.Creator<UploadFile>() {
        @Override
        public UploadFile createFromParcel(Parcel source) {
            return new UploadFile(source);
        }

        @Override
        public UploadFile[] newArray(int size) {
            return new UploadFile[size];
        }
    };
}
