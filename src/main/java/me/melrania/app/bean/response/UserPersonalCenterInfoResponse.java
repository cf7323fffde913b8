/*
 * Wraps one UserPersonalCenterInfo so it can be written to an Android Parcel and read back,
 * nesting that object's own parcelable form rather than its individual fields.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.UserPersonalCenterInfo;


public class UserPersonalCenterInfoResponse implements Parcelable {

    public UserPersonalCenterInfo userPersonalCenterInfo;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is passed as 0 instead of the caller's flags, so the nested object is
        // written as a plain value; a null field is written as null and read back as null.
        dest.writeParcelable(this.userPersonalCenterInfo, 0);
    }

    public UserPersonalCenterInfoResponse() {
    }

    protected UserPersonalCenterInfoResponse(Parcel in) {
        this.userPersonalCenterInfo = in.readParcelable(UserPersonalCenterInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserPersonalCenterInfoResponse> CREATOR = new Parcelable.Creator<UserPersonalCenterInfoResponse>() {
        @Override
        public UserPersonalCenterInfoResponse createFromParcel(Parcel source) {
            return new UserPersonalCenterInfoResponse(source);
        }

        @Override
        public UserPersonalCenterInfoResponse[] newArray(int size) {
            return new UserPersonalCenterInfoResponse[size];
        }
    };
}
