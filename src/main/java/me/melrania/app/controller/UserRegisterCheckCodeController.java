/*
 * Checks a phone number and SMS code during registration, together with a referee value. setParams
 * clears and refills mParams, signs it with mGoogleSc, stores the Retrofit call in
 * mResponseCallBack and starts it through loadData. No user id is put here, since the request is
 * made before an account exists. loadData enqueues a clone of the call and forwards only
 * successful bodies, or failures with a message that StringUtils.notEmpty accepts.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserRegisterCheckCode;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserRegisterCheckCodeController extends BaseController<UserRegisterCheckCode> {

    private HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(String phone, String smsCode, String referee) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.register.check.code");
        mParams.put("phone", phone);  // 手机号码
        mParams.put("smsCode", smsCode);// 短信验证码
        mParams.put("referee", referee);    //  邀请码id
        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // sign is added last so it is not part of its own input. Moving any put below the signing
        // step would leave that key unsigned.
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userRegisterCheckCode(mParams);
        loadData();
    }


    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserRegisterCheckCode>() {
            @Override
            public void onResponse(Response<UserRegisterCheckCode> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null) {
                    if (response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null && t != null) {
                    if (StringUtils.notEmpty(t.getMessage())) {
                        mApiCallBack.onFail(t.getMessage());
                    }
                }
            }
        });
    }
}
