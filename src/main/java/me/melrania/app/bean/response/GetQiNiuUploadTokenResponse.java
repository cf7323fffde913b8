/*
 * Holds one token string that Gson parses from JSON and that can be passed in a Parcel.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Function: 获取七牛上传token的响应结果
 */

public class GetQiNiuUploadTokenResponse implements Parcelable {

    /**
     * Gson maps the JSON key uploadToken onto this field, so renaming the field does not change
     * parsing but changing the annotation does.
     */
    @SerializedName("uploadToken")
    public String upToken;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is the whole payload; null is written as a null marker.
        dest.writeString(this.upToken);
    }

    public GetQiNiuUploadTokenResponse() {
    }

    protected GetQiNiuUploadTokenResponse(Parcel in) {
        // Returns null if null was written.
        this.upToken = in.readString();
    }

    public static final Parcelable.Creator<GetQiNiuUploadTokenResponse> CREATOR = new Parcelable.Creator<GetQiNiuUploadTokenResponse>() {
        @Override
        public GetQiNiuUploadTokenResponse createFromParcel(Parcel source) {
            return new GetQiNiuUploadTokenResponse(source);
        }

        @Override
        public GetQiNiuUploadTokenResponse[] newArray(int size) {
            return new GetQiNiuUploadTokenResponse[size];
        }
    };
}
