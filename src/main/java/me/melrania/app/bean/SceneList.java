/*
 * Envelope for a reply parsed by Gson: the JSON keys SceneListResponse and ErrorResponse fill the
 * two fields, and any key absent from the JSON leaves its field null. It is passed around as a
 * Parcelable, writing the response part before the error part.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.SceneListResponse;

public class SceneList implements Parcelable {

    @SerializedName("SceneListResponse")
    public SceneListResponse sceneListResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public SceneList() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.sceneListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected SceneList(Parcel in) {
        // Each nested object is read with its own class's loader so the platform can locate that
        // type's CREATOR; a null written on the other side comes back as null.
        this.sceneListResponse = in.readParcelable(SceneListResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<SceneList> CREATOR = new Parcelable.Creator<SceneList>() {
        @Override
        public SceneList createFromParcel(Parcel source) {
            return new SceneList(source);
        }

        @Override
        public SceneList[] newArray(int size) {
            return new SceneList[size];
        }
    };
}
