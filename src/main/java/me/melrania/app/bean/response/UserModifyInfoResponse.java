/*
 * Wraps one UserPersonalData so it can be flattened into an Android Parcel and rebuilt, leaving
 * the field-level work to that type's own Parcelable implementation.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.UserPersonalData;

public class UserModifyInfoResponse implements Parcelable {

    public UserPersonalData userPersonalData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.userPersonalData, 0);
    }

    public UserModifyInfoResponse() {
    }

    protected UserModifyInfoResponse(Parcel in) {
        // The class loader of UserPersonalData is passed so the parcel can resolve the class name
        // that writeParcelable stored ahead of the object's fields.
        this.userPersonalData = in.readParcelable(UserPersonalData.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserModifyInfoResponse> CREATOR = new Parcelable.Creator<UserModifyInfoResponse>() {
        @Override
        public UserModifyInfoResponse createFromParcel(Parcel source) {
            return new UserModifyInfoResponse(source);
        }

        @Override
        public UserModifyInfoResponse[] newArray(int size) {
            return new UserModifyInfoResponse[size];
        }
    };
}
