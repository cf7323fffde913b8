// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.chat.FileMessageBody: a file attachment
// (local path, remote url, share secret), passed between screens as a Parcelable.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class FileMessageBody extends MessageBody implements Parcelable {
    private final String mLocalUrl;
    private final String mRemoteUrl;
    private final String mSecret;

    public FileMessageBody(String localUrl, String remoteUrl, String secret) {
        mLocalUrl = localUrl;
        mRemoteUrl = remoteUrl;
        mSecret = secret;
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    public String getRemoteUrl() {
        return mRemoteUrl;
    }

    public String getSecret() {
        return mSecret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLocalUrl);
        dest.writeString(mRemoteUrl);
        dest.writeString(mSecret);
    }

    public static final Creator<FileMessageBody> CREATOR = new Creator<FileMessageBody>() {
        @Override
        public FileMessageBody createFromParcel(Parcel in) {
            return new FileMessageBody(in.readString(), in.readString(), in.readString());
        }

        @Override
        public FileMessageBody[] newArray(int size) {
            return new FileMessageBody[size];
        }
    };
}
