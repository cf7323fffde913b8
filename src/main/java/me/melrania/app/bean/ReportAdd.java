/*
 * Wraps the reply to a report submission, with a success payload and an error payload bound by
 * Gson to their annotated keys, and passes it through an Android Parcel. The protected constructor
 * restores both members in write order and is reached through CREATOR.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.ReportAddResponse;

/**
 * 添加举报
 */
public class ReportAdd implements Parcelable {
    @SerializedName("ReportAddResponse")
    public ReportAddResponse reportAddResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.reportAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public ReportAdd() {
    }

    /**
     * If either member was null when written, the matching read returns null.
     */
    protected ReportAdd(Parcel in) {
        this.reportAddResponse = in.readParcelable(ReportAddResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReportAdd> CREATOR = new Parcelable.Creator<ReportAdd>() {
        @Override
        public ReportAdd createFromParcel(Parcel source) {
            return new ReportAdd(source);
        }

        @Override
        public ReportAdd[] newArray(int size) {
            return new ReportAdd[size];
        }
    };
}
