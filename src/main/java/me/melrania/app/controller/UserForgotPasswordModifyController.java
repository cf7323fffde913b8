/*
 * Sends the forgot-password reset request as soon as setParam is called. The phone number, SMS
 * code and new password go into a parameter map, and the map is signed with
 * BaseApiUtil.signTopRequestNew. The resulting Retrofit call is stored and started through
 * loadData. Results reach the ApiCallBack inherited from BaseController, so set it before calling
 * setParam, because nothing is kept for a callback attached later.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserForgotPasswordModify;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 忘记密码：用短信验证码重设密码，立即发送
 */
public class UserForgotPasswordModifyController extends BaseController<UserForgotPasswordModify> {
    /**
     * Reused between requests, so setParam clears it first; otherwise keys from an earlier call
     * would be sent and folded into the new signature.
     */
    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * @param phone    手机号
     * @param smsCode  短信验证码
     * @param password 新密码
     */
    public void setParam(String phone, String smsCode, String password) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.forgot.password.modify");
        mParams.put("phone", phone);// 手机号
        mParams.put("smsCode", smsCode);// 短信验证码
        mParams.put("password", password);// 新密码

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Added only after signing, so the signature never covers itself; if signing threw, an
        // empty sign is still sent.
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userForgotPasswordModify(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserForgotPasswordModify>() {
            @Override
            public void onResponse(Response<UserForgotPasswordModify> response, Retrofit retrofit) {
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
