/*
 * A Parcelable with no fields. Its writeToParcel writes nothing and its Parcel constructor reads
 * nothing, so only its type carries across.
 */
package me.melrania.app.param;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyPhoneParam implements Parcelable {

    public ModifyPhoneParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ModifyPhoneParam(Parcel in) {
    }

    /**
     * CREATOR is found by name when unparcelling, and newArray fills the array with nulls.
     */
    public static final Parcelable.Creator<ModifyPhoneParam> CREATOR = new Parcelable.Creator<ModifyPhoneParam>() {
        @Override
        public ModifyPhoneParam createFromParcel(Parcel source) {
            return new ModifyPhoneParam(source);
        }

        @Override
        public ModifyPhoneParam[] newArray(int size) {
            return new ModifyPhoneParam[size];
        }
    };
}
