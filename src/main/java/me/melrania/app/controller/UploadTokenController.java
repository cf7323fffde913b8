/*
 * Requests an upload token for a user and phone number. setParam fills, signs and binds the
 * parameters into a Retrofit call without sending it. The caller then calls loadData, which sends
 * a clone, so the same token request can be repeated.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 获取七牛上传token，由调用者调用 loadData 发送
 */
public class UploadTokenController extends BaseController<UploadFile> {
    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * @param userId 用户id
     * @param phone  手机号
     */
    public void setParam(int userId, String phone) {
        // The map is cleared first so no key from a previous request remains in what gets signed.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.get.qi.niu.upload.token");
        mParams.put("userId", userId);// 用户id
        mParams.put("phone", phone);// 手机号

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            // Signing covers method, userId, phone and whatever resetParams added. If it throws
            // IOException, sign stays empty and the call is still prepared.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        // The prepared call is stored and not executed here. loadData sends it.
        mResponseCallBack = CustomApplication.getRequestService().getUploadToken(mParams);
    }

    @Override
    public void loadData() {
        // Cloning lets each loadData call execute a new copy of the prepared request, since a Call
        // object can run only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UploadFile>() {
            @Override
            public void onResponse(Response<UploadFile> response, Retrofit retrofit) {
                // The UploadFile body, holding either the token reply or an error, reaches
                // onSuccess only on an HTTP success.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures with no message are swallowed without a callback.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
