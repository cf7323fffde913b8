/*
 * Pairs a success flag with an ErrorResponse object for Gson parsing and Parcel transport. The
 * flag byte is written before the nested object, and the constructor reads them in that order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Function: 获取登录密码的响应结果
 */

public class GetLoginPasswordResponse implements Parcelable {

    public boolean isSuccess;
    /**
     * Gson fills this field from the capitalised JSON key ErrorResponse, although the field name
     * starts lowercase.
     */
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    /**
     * Gson can build instances through this no-argument constructor before it assigns the fields.
     */
    public GetLoginPasswordResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        // A null errorResponse is allowed; it is written as a null marker and reads back as null.
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected GetLoginPasswordResponse(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        // Uses ErrorResponse's class loader to resolve the class name that writeParcelable
        // recorded.
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetLoginPasswordResponse> CREATOR = new Parcelable.Creator<GetLoginPasswordResponse>() {
        @Override
        public GetLoginPasswordResponse createFromParcel(Parcel source) {
            return new GetLoginPasswordResponse(source);
        }

        @Override
        public GetLoginPasswordResponse[] newArray(int size) {
            return new GetLoginPasswordResponse[size];
        }
    };
}
