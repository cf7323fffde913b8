/*
 * Pairs a success payload and an error payload, each bound by Gson to the JSON key in its
 * annotation, and carries both through an Android Parcel as nested Parcelables. writeToParcel and
 * the protected constructor must handle the two members in the same order, and CREATOR links the
 * constructor to the framework.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.PraiseDynamicAddsResponse;

/**
 * 请求点赞
 */

public class PraiseDynamicAdds implements Parcelable {
    @SerializedName("PraiseDynamicAddsResponse")
    public PraiseDynamicAddsResponse praiseDynamicAddsResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags of zero pass no special write options to the nested object.
        dest.writeParcelable(this.praiseDynamicAddsResponse, 0);
        dest.writeParcelable(this.errorResponse, 0);
    }

    public PraiseDynamicAdds() {
    }

    protected PraiseDynamicAdds(Parcel in) {
        this.praiseDynamicAddsResponse = in.readParcelable(PraiseDynamicAddsResponse.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<PraiseDynamicAdds> CREATOR = new Parcelable.Creator<PraiseDynamicAdds>() {
        @Override
        public PraiseDynamicAdds createFromParcel(Parcel source) {
            return new PraiseDynamicAdds(source);
        }

        @Override
        public PraiseDynamicAdds[] newArray(int size) {
            return new PraiseDynamicAdds[size];
        }
    };
}
