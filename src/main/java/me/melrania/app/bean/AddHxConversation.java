/*
 * Holds a Gson-parsed reply whose annotated keys fill an ErrorResponse or a
 * HxConversationAddResponse, and carries both through a Parcel. Unlike most sibling wrappers, this
 * one declares, writes and reads the error field first. Both the writer and the reader keep to
 * that order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.HxConversationAddResponse;

public class AddHxConversation implements Parcelable {
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;
    @SerializedName("HxConversationAddResponse")
    public HxConversationAddResponse hxConversationAddResponse;

    public AddHxConversation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because ErrorResponse goes first here, the Parcel constructor must also read it first.
        // If only one side were reordered, each value would land in the wrong field.
        dest.writeParcelable(this.errorResponse, 0);
        dest.writeParcelable(this.hxConversationAddResponse, 0);
    }

    protected AddHxConversation(Parcel in) {
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
        this.hxConversationAddResponse = (HxConversationAddResponse) in.readParcelable(HxConversationAddResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddHxConversation> CREATOR = new Parcelable.Creator<AddHxConversation>() {
        @Override
        public AddHxConversation createFromParcel(Parcel source) {
            return new AddHxConversation(source);
        }

        @Override
        public AddHxConversation[] newArray(int size) {
            return new AddHxConversation[size];
        }
    };
}
