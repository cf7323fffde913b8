/*
 * Wraps the JSON body of a list call as two fields, a response object and an ErrorResponse, which
 * Gson fills by key and a Parcel carries between components. Writing and reading use the same
 * two-step order: response first, error second.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.TrystOrdersCommentListResponse;

public class TrystOrdersCommentList implements Parcelable {

    /**
     * Stays null if the JSON has no key of this name.
     */
    @SerializedName("TrystOrdersCommentListResponse")
    public TrystOrdersCommentListResponse trystOrdersCommentListResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads in the constructor would load each
        // field with the other's bytes.
        dest.writeParcelable(trystOrdersCommentListResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    /**
     * No-argument constructor that lets Gson and callers create an empty instance before the
     * fields are set.
     */
    public TrystOrdersCommentList() {}
    protected TrystOrdersCommentList(Parcel in) {
        trystOrdersCommentListResponse = in.readParcelable(TrystOrdersCommentListResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Rebuilds instances on the receiving side by calling the protected Parcel constructor.
     */
    public static final Creator<TrystOrdersCommentList> CREATOR = new Creator<TrystOrdersCommentList>() {
        @Override
        public TrystOrdersCommentList createFromParcel(Parcel source) {
            return new TrystOrdersCommentList(source);
        }

        @Override
        public TrystOrdersCommentList[] newArray(int size) {
            return new TrystOrdersCommentList[size];
        }
    };
}
