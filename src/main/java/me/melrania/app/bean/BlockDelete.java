/*
 * Wraps a Gson-parsed reply holding a BlockDeleteResponse or an ErrorResponse, matched by the
 * annotated keys, and lets it travel as a Parcelable. The Parcel constructor must read the nested
 * objects in the order writeToParcel wrote them.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.BlockDeleteResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class BlockDelete implements Parcelable {
    @SerializedName("BlockDeleteResponse")
    public BlockDeleteResponse blockDeleteResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public BlockDelete() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.blockDeleteResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected BlockDelete(Parcel in) {
        // This read mirrors the write order: the response first, then the error. readParcelable
        // uses each class's loader to find that class's CREATOR.
        this.blockDeleteResponse = (BlockDeleteResponse) in.readParcelable(BlockDeleteResponse.class.getClassLoader());
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<BlockDelete> CREATOR = new Parcelable.Creator<BlockDelete>() {
        @Override
        public BlockDelete createFromParcel(Parcel source) {
            return new BlockDelete(source);
        }

        @Override
        public BlockDelete[] newArray(int size) {
            return new BlockDelete[size];
        }
    };
}
