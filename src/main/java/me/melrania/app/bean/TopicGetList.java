/*
 * Holds the two Gson-mapped parts of a reply, keyed TopicGetListResponse and ErrorResponse in
 * JSON, and writes them into a Parcel as nested Parcelables, response first. A missing key leaves
 * its field null, and a null nested object is written as a null marker and read back as null.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.TopicGetListResponse;

public class TopicGetList implements Parcelable {

    @SerializedName("TopicGetListResponse")
    public TopicGetListResponse topicGetListResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.topicGetListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public TopicGetList() {
    }

    protected TopicGetList(Parcel in) {
        // Nested types are read with their own class loaders so their CREATOR fields can be
        // resolved.
        this.topicGetListResponse = in.readParcelable(TopicGetListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<TopicGetList> CREATOR = new Parcelable.Creator<TopicGetList>() {
        @Override
        public TopicGetList createFromParcel(Parcel source) {
            return new TopicGetList(source);
        }

        @Override
        public TopicGetList[] newArray(int size) {
            return new TopicGetList[size];
        }
    };
}
