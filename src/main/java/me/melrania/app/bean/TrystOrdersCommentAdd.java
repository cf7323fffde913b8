/*
 * Holds two Gson-mapped payloads, a result object and an ErrorResponse, and lets them cross an
 * Android Parcel. writeToParcel and the Parcel constructor move both fields in one fixed order so
 * that each read lines up with its write.
 */
package me.melrania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.bean.response.TrystOrdersCommentAddResponse;

public class TrystOrdersCommentAdd implements Parcelable {

    /**
     * Gson fills this from the JSON key in the annotation and leaves it null when that key is
     * absent.
     */
    @SerializedName("TrystOrdersCommentAddResponse")
    public TrystOrdersCommentAddResponse trystOrdersCommentAddResponse;

    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;

    public TrystOrdersCommentAdd() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null marker, so the matching readParcelable returns null
        // instead of failing.
        dest.writeParcelable(trystOrdersCommentAddResponse,0);
        dest.writeParcelable(errorResponse,0);
    }

    protected TrystOrdersCommentAdd(Parcel in) {
        // Reads follow the write order exactly; the class loader lets the Parcel build the nested
        // type.
        trystOrdersCommentAddResponse=in.readParcelable(TrystOrdersCommentAddResponse.class.getClassLoader());
        errorResponse=in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<TrystOrdersCommentAdd> CREATOR = new Creator<TrystOrdersCommentAdd>() {
        @Override
        public TrystOrdersCommentAdd createFromParcel(Parcel source) {
            return new TrystOrdersCommentAdd(source);
        }

        @Override
        public TrystOrdersCommentAdd[] newArray(int size) {
            return new TrystOrdersCommentAdd[size];
        }
    };
}
