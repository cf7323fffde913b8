/*
 * Wraps one Invite so it can be written to and read from a Parcel.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import me.melrania.app.bean.Invite;

/**
 * Function: 获取邀请的响应结果Bean
 */
public class InviteGetResponse implements Parcelable {

    public Invite invite;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records Invite's class name before its fields; a null invite is written
        // as a null marker.
        dest.writeParcelable(this.invite, 0);
    }

    public InviteGetResponse() {
    }

    protected InviteGetResponse(Parcel in) {
        // The Invite class loader resolves the recorded class name; a null marker gives null.
        this.invite = in.readParcelable(Invite.class.getClassLoader());
    }

    public static final Parcelable.Creator<InviteGetResponse> CREATOR = new Parcelable.Creator<InviteGetResponse>() {
        // Delegates to the protected constructor, which reads the single field.
        @Override
        public InviteGetResponse createFromParcel(Parcel source) {
            return new InviteGetResponse(source);
        }

        @Override
        public InviteGetResponse[] newArray(int size) {
            return new InviteGetResponse[size];
        }
    };
}
