/*
 * Sends the change-bound-phone request at once. setParams collects the stored user id, current
 * phone, password, new phone and SMS code, signs the map with BaseApiUtil.signTopRequestNew and
 * hands the call to loadData. loadData runs a clone of the call asynchronously and reports either
 * the body of a successful response or a failure message to the ApiCallBack held by
 * BaseController.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserModifyPhone;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 修改绑定手机，立即发送
 */
public class UserModifyPhoneController extends BaseController<UserModifyPhone> {
    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * @param phone    原手机号
     * @param password 用户密码
     * @param newPhone 新的手机号
     * @param smsCode  新手机收到的短信验证码
     */
    public void setParams(String phone, String password, String newPhone, String smsCode) {
        // Cleared first because the map is kept across calls and every key in it is signed.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.modify.phone");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));// 用户id
        mParams.put("phone", phone);// 手机号
        mParams.put("password", password);// 用户密码
        mParams.put("newPhone", newPhone);// 新的手机号
        mParams.put("smsCode", smsCode);// 短信验证码

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sign key goes in after signing, since the signature is computed over the map as it
        // stands; an IOException from signing leaves sign empty.
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userModifyPhone(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserModifyPhone>() {
            @Override
            public void onResponse(Response<UserModifyPhone> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures whose message is null or empty are not reported to the callback.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
