// Stand-in for the Easemob (Huanxin) chat SDK 2.x interface com.easemob.EMCallBack (not served by any registry).
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
