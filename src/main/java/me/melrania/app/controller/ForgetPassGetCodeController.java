/*
 * Requests an SMS code for the forgotten-password flow. setParam puts the phone number into the
 * shared map, signs it, stores the request and calls loadData. loadData sends a clone
 * asynchronously and reports the body or the error message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserForgotPasswordGetSmsCode;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ForgetPassGetCodeController extends BaseController<UserForgotPasswordGetSmsCode> {

    private HashMap<String, Object> mParams = new HashMap<String, Object>();

    public void setParam(String phone) {
        // Cleared before reuse so that only this call's keys, plus whatever resetParams adds, are
        // sent.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.user.forgot.password.get.sms.code");

        // Unlike the other requests, no user id is sent here; the phone number is the only
        // caller-supplied value.
        mParams.put("phone", phone);
        String sign = "";
        try {
            // The signature covers every key put before it, so "sign" goes in last. On IOException
            // it remains empty and the request is still made.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().userForgotPasswordGetSmsCode(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // A fresh clone is used on each send, since one Retrofit call can be executed only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserForgotPasswordGetSmsCode>() {
            @Override
            public void onResponse(Response<UserForgotPasswordGetSmsCode> response, Retrofit retrofit) {
                // Only a non-null, successful response reaches onSuccess.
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
