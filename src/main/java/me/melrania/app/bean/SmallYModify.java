/*
 * Container that Gson fills from the JSON keys SmallYModifyResponse and ErrorResponse, where a
 * field whose key is absent stays null. It is parceled as two nested Parcelables in a fixed order,
 * response slot then error slot.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.SmallYModifyResponse;

public class SmallYModify implements Parcelable {

    @SerializedName("SmallYModifyResponse")
    public SmallYModifyResponse smallYModifyResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.smallYModifyResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    /**
     * Leaves both fields null until Gson or a caller assigns them.
     */
    public SmallYModify() {
    }

    protected SmallYModify(Parcel in) {
        // Order must match writeToParcel: slot one is the modify response, slot two the error.
        this.smallYModifyResponse = in.readParcelable(SmallYModifyResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<SmallYModify> CREATOR = new Parcelable.Creator<SmallYModify>() {
        @Override
        public SmallYModify createFromParcel(Parcel source) {
            return new SmallYModify(source);
        }

        @Override
        public SmallYModify[] newArray(int size) {
            return new SmallYModify[size];
        }
    };
}
