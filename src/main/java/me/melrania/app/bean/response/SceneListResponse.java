/*
 * Holds one page of Scene items and a more-pages flag and carries them through an Android Parcel.
 * The flag is written before the list, unlike the field declaration order, and the Parcel
 * constructor reads in that write order.
 */
package me.melrania.app.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import me.melrania.app.bean.Scene;

public class SceneListResponse implements Parcelable {
	public ArrayList<Scene> scenes;
	public boolean hasNext;

    public SceneListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(hasNext ? (byte) 1 : (byte) 0);
		dest.writeTypedList(scenes);
    }

    protected SceneListResponse(Parcel in) {
		this.hasNext = in.readByte() != 0;
		// Reading the list before the flag byte would shift every later read, so this order must
		// track writeToParcel.
		this.scenes = in.createTypedArrayList(Scene.CREATOR);
    }

    public static final Parcelable.Creator<SceneListResponse> CREATOR = new Parcelable.Creator<SceneListResponse>() {
        @Override
        public SceneListResponse createFromParcel(Parcel source) {
            return new SceneListResponse(source);
        }

        @Override
        public SceneListResponse[] newArray(int size) {
            return new SceneListResponse[size];
        }
    };
}
