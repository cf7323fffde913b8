/*
 * Holds the reply to a feedback submission: either a "FeedbackAddResponse" or an "ErrorResponse"
 * from the JSON, matched by Gson to the annotated keys, with an absent key leaving its field null.
 * Being Parcelable, it writes payload then error into a Parcel, and its protected constructor
 * reads them back in that order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.FeedbackAddResponse;

public class FeedbackAdd implements Parcelable{
    @SerializedName("FeedbackAddResponse")
    public FeedbackAddResponse feedbackAddResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor, which reads the payload first
        // and the error second.
        dest.writeParcelable(this.feedbackAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public FeedbackAdd() {
    }

    protected FeedbackAdd(Parcel in) {
        this.feedbackAddResponse = in.readParcelable(FeedbackAddResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Looked up by name when the platform rebuilds instances from a Parcel.
     */
    public static final Creator<FeedbackAdd> CREATOR = new Creator<FeedbackAdd>() {
        @Override
        public FeedbackAdd createFromParcel(Parcel source) {
            return new FeedbackAdd(source);
        }

        @Override
        public FeedbackAdd[] newArray(int size) {
            return new FeedbackAdd[size];
        }
    };
}
