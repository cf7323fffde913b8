// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.EMError: the error codes this stand-in reports
// through EMCallBack.onError (values chosen by the stand-in).
package com.easemob;

public class EMError {
    public static final int INVALID_PASSWORD_USERNAME = 1;
    public static final int USER_NOT_LOGIN = 2;
    public static final int FILE_DOWNLOAD_FAILED = 3;
}
