/*
 * Holds a single TargetUsers in selfUser and a list of TargetUsers, filled by Gson and passed in a
 * Parcel. The single object is written first with writeParcelable and the list second with
 * writeTypedList; the constructor reads in the same order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import me.melrania.app.bean.TargetUsers;

/**
 * Function: 获取会话的响应结果Bean
 */
public class HxConversationsGetResponse implements Parcelable {

    /**
     * The annotation matches the field name, which fixes the JSON key even if the field is later
     * renamed.
     */
    @SerializedName("selfUser")
    public TargetUsers selfUser;
    public ArrayList<TargetUsers> targetUsers;

    public HxConversationsGetResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.selfUser, 0);
        // writeTypedList stores no class names, unlike writeParcelable above, so reading must use
        // TargetUsers.CREATOR.
        dest.writeTypedList(this.targetUsers);
    }

    protected HxConversationsGetResponse(Parcel in) {
        // The same type is read in two ways: the single object through its recorded class name and
        // the loader, and the list through CREATOR.
        this.selfUser = in.readParcelable(TargetUsers.class.getClassLoader());
        this.targetUsers = in.createTypedArrayList(TargetUsers.CREATOR);
    }

    public static final Parcelable.Creator<HxConversationsGetResponse> CREATOR = new Parcelable.Creator<HxConversationsGetResponse>() {
        @Override
        public HxConversationsGetResponse createFromParcel(Parcel source) {
            return new HxConversationsGetResponse(source);
        }

        @Override
        public HxConversationsGetResponse[] newArray(int size) {
            return new HxConversationsGetResponse[size];
        }
    };
}
