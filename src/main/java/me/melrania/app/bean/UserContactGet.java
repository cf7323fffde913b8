/*
 * Carries a Gson-parsed result object and an ErrorResponse across a Parcel. The annotated keys
 * pick which field Gson sets, and the Parcel methods keep the two fields in matching order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserContactGetResponse;

public class UserContactGet implements Parcelable {

    /**
     * Null unless the JSON holds this exact key.
     */
    @SerializedName("UserContactGetResponse")
    public UserContactGetResponse userContactGetResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The response comes first and the error second; the constructor must read them in that
        // order.
        dest.writeParcelable(userContactGetResponse, 0);
        dest.writeParcelable(errorResponse, 0);
    }

    /**
     * Empty constructor that Gson calls before it sets fields.
     */
    public UserContactGet() {}
    protected UserContactGet(Parcel in) {
        // The class loader of each nested type lets the Parcel build that object.
        userContactGetResponse = in.readParcelable(UserContactGetResponse.class.getClassLoader());
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild instances from a Parcel.
     */
    public static final Creator<UserContactGet> CREATOR = new Creator<UserContactGet>() {
        @Override
        public UserContactGet createFromParcel(Parcel source) {
            return new UserContactGet(source);
        }

        @Override
        public UserContactGet[] newArray(int size) {
            return new UserContactGet[size];
        }
    };
}
