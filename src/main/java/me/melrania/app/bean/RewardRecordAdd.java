/*
 * Wraps a reward-record reply that Gson binds to either its success key or its error key, and
 * carries it through an Android Parcel as two nested Parcelables. writeToParcel and the protected
 * constructor handle the members in matching order, and CREATOR links that constructor to the
 * framework.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.RewardRecordAddResponse;

public class RewardRecordAdd implements Parcelable {
    @SerializedName("RewardRecordAddResponse")
    public RewardRecordAddResponse rewardRecordAddResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Zero flags pass no special write options to each nested object.
        dest.writeParcelable(this.rewardRecordAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public RewardRecordAdd() {
    }

    protected RewardRecordAdd(Parcel in) {
        this.rewardRecordAddResponse = in.readParcelable(RewardRecordAddResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<RewardRecordAdd> CREATOR = new Parcelable.Creator<RewardRecordAdd>() {
        @Override
        public RewardRecordAdd createFromParcel(Parcel source) {
            return new RewardRecordAdd(source);
        }

        @Override
        public RewardRecordAdd[] newArray(int size) {
            return new RewardRecordAdd[size];
        }
    };
}
