/*
 * Wraps a Gson-parsed reply holding a UserContactSearchResponse or an ErrorResponse, matched by
 * the annotated JSON keys, and lets it travel as a Parcelable. writeToParcel and the Parcel
 * constructor handle the two fields in the same order, and CREATOR rebuilds the wrapper from a
 * Parcel.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.UserContactSearchResponse;

public class ContactSearch implements Parcelable {
    @SerializedName("UserContactSearchResponse")
    public UserContactSearchResponse userContactSearchResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public ContactSearch() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The search response is written before the error, each with its class name. A null field
        // is written as a null marker and reads back as null.
        dest.writeParcelable(this.userContactSearchResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected ContactSearch(Parcel in) {
        this.userContactSearchResponse = (UserContactSearchResponse) in.readParcelable(UserContactSearchResponse.class.getClassLoader());
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContactSearch> CREATOR = new Parcelable.Creator<ContactSearch>() {
        @Override
        public ContactSearch createFromParcel(Parcel source) {
            return new ContactSearch(source);
        }

        @Override
        public ContactSearch[] newArray(int size) {
            return new ContactSearch[size];
        }
    };
}
