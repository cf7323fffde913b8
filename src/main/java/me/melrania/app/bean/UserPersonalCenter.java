/*
 * Wraps the personal-center info reply. Gson maps the JSON keys onto the info payload or the error
 * payload. The pair round-trips through a Parcel: writeToParcel stores the info object and then
 * the error object, and the protected constructor, called by CREATOR, reads them back in that
 * order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserPersonalCenterInfoResponse;

public class UserPersonalCenter implements Parcelable {

    @SerializedName("UserPersonalCenterInfoResponse")
    public UserPersonalCenterInfoResponse userPersonalCenterInfoResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public UserPersonalCenter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags go to the info object, while the error object always gets 0. Reading
        // takes no flags, so only the order of the two slots has to match.
        dest.writeParcelable(this.userPersonalCenterInfoResponse, flags);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected UserPersonalCenter(Parcel in) {
        this.userPersonalCenterInfoResponse = in.readParcelable(UserPersonalCenterInfoResponse.class.getClassLoader());
        // This read relies on the info slot having been consumed first; reordering the two reads
        // would misread the error object's data as the info object.
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserPersonalCenter> CREATOR = new Parcelable.Creator<UserPersonalCenter>() {
        @Override
        public UserPersonalCenter createFromParcel(Parcel source) {
            return new UserPersonalCenter(source);
        }

        @Override
        public UserPersonalCenter[] newArray(int size) {
            return new UserPersonalCenter[size];
        }
    };
}
