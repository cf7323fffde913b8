/*
 * Wraps the reply to adding a comment. Gson maps "DynamicCommentAddResponse" and "ErrorResponse"
 * onto the two fields, and the pair can then be passed as a Parcel. Both nested objects are
 * written in that order and read back in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.DynamicCommentAddResponse;
import me.melrania.app.bean.response.ErrorResponse;

/**
 * 评论添加
 */

public class DynamicCommentAdd implements Parcelable {

    @SerializedName("DynamicCommentAddResponse")
    public DynamicCommentAddResponse dynamicCommentAddResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are not forwarded; each nested write gets 0. A null field is written
        // as a null marker.
        dest.writeParcelable(this.dynamicCommentAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public DynamicCommentAdd() {
    }

    protected DynamicCommentAdd(Parcel in) {
        // The comment-add response must come first to match the write order. Each read uses its
        // type's class loader to resolve the stored class name.
        this.dynamicCommentAddResponse = in.readParcelable(DynamicCommentAddResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<DynamicCommentAdd> CREATOR = new Parcelable.Creator<DynamicCommentAdd>() {
        @Override
        public DynamicCommentAdd createFromParcel(Parcel source) {
            return new DynamicCommentAdd(source);
        }

        @Override
        public DynamicCommentAdd[] newArray(int size) {
            return new DynamicCommentAdd[size];
        }
    };
}
