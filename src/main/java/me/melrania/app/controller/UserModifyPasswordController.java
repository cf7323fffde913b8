/*
 * Sends the change-password request for a logged-in user. setParams puts the stored user id, the
 * old password and the new password into a map, signs it, keeps the Retrofit call and sends it at
 * once through loadData. The body of a successful response goes to the ApiCallBack's onSuccess,
 * and a transport failure with a non-empty message goes to onFail.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserModifyPassword;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 修改密码（已登录，需原密码）
 */
public class UserModifyPasswordController extends BaseController<UserModifyPassword> {

    private HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(String password, String newPassword) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.modify.password");
        // The int stored under the "token" preference key is sent as userId.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));    // 用户id
        mParams.put("password", password);  // 原密码
        mParams.put("newPassword", newPassword);    // 新密码
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userModifyPassword(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Enqueues a clone because a Retrofit call can be executed only once; a response whose
        // isSuccess is false reaches neither callback.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserModifyPassword>() {
            @Override
            public void onResponse(Response<UserModifyPassword> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
