/*
 * Wraps a Gson-parsed reply holding a BlockAddResponse or an ErrorResponse under the annotated
 * keys, and lets it be passed as a Parcelable. writeToParcel and the Parcel constructor process
 * the same two fields in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.BlockAddResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class BlockAdd implements Parcelable {
    @SerializedName("BlockAddResponse")
    public BlockAddResponse blockAddResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public BlockAdd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with its class name. A field that is null because its JSON
        // key was absent is written as a null marker and reads back as null.
        dest.writeParcelable(this.blockAddResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected BlockAdd(Parcel in) {
        this.blockAddResponse = (BlockAddResponse) in.readParcelable(BlockAddResponse.class.getClassLoader());
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<BlockAdd> CREATOR = new Parcelable.Creator<BlockAdd>() {
        @Override
        public BlockAdd createFromParcel(Parcel source) {
            return new BlockAdd(source);
        }

        @Override
        public BlockAdd[] newArray(int size) {
            return new BlockAdd[size];
        }
    };
}
