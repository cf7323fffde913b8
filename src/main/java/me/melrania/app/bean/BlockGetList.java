/*
 * Wraps a Gson-parsed reply holding a BlockGetListResponse or an ErrorResponse under the annotated
 * keys, and carries it through a Parcel. writeToParcel and the Parcel constructor handle the two
 * fields in the same order.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.BlockGetListResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class BlockGetList implements Parcelable {
    @SerializedName("BlockGetListResponse")
    public BlockGetListResponse blockGetListResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public BlockGetList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The response is written before the error. The constructor reads them in that order, so
        // changing one side alone would break the round trip.
        dest.writeParcelable(this.blockGetListResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    protected BlockGetList(Parcel in) {
        this.blockGetListResponse = (BlockGetListResponse) in.readParcelable(BlockGetListResponse.class.getClassLoader());
        this.errorResponse = (ErrorResponse) in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<BlockGetList> CREATOR = new Parcelable.Creator<BlockGetList>() {
        @Override
        public BlockGetList createFromParcel(Parcel source) {
            return new BlockGetList(source);
        }

        @Override
        public BlockGetList[] newArray(int size) {
            return new BlockGetList[size];
        }
    };
}
