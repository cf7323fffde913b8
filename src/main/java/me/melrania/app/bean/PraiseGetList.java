/*
 * Wraps a praise-list reply that Gson fills from either the success key or the error key and
 * passes it through an Android Parcel. Both members are written as nested Parcelables and read
 * back in that order by the protected constructor, which CREATOR calls.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.PraiseGetListResponse;

public class PraiseGetList implements Parcelable {
    @SerializedName("PraiseGetListResponse")
    public PraiseGetListResponse praiseGetListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null member is written as a null marker, so the matching readParcelable returns null
        // instead of failing.
        dest.writeParcelable(this.praiseGetListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public PraiseGetList() {
    }

    protected PraiseGetList(Parcel in) {
        this.praiseGetListResponse = in.readParcelable(PraiseGetListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<PraiseGetList> CREATOR = new Parcelable.Creator<PraiseGetList>() {
        @Override
        public PraiseGetList createFromParcel(Parcel source) {
            return new PraiseGetList(source);
        }

        @Override
        public PraiseGetList[] newArray(int size) {
            return new PraiseGetList[size];
        }
    };
}
