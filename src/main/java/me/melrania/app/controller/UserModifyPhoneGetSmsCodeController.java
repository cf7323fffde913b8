/*
 * Requests an SMS code for changing the account phone number. setParams fills mParams with the
 * base parameters, the method name, the user id stored in preferences under "token", the current
 * phone, the password and the new phone. It signs that map with mGoogleSc, stores the resulting
 * Retrofit call in mResponseCallBack and starts it through loadData. loadData runs a clone of that
 * call asynchronously and reports to mApiCallBack only successful responses, or failures whose
 * message StringUtils.notEmpty accepts.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserModifyPhoneGetSmsCode;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserModifyPhoneGetSmsCodeController extends BaseController<UserModifyPhoneGetSmsCode> {


    private HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(String phone, String password, String newPhone) {
        // Clearing first drops keys left by a previous call. resetParams then runs before the
        // specific keys, so any key of the same name that it sets is replaced by them.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.modify.phone.get.sms.code");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));    // 用户id
        mParams.put("phone", phone);    // 手机号
        mParams.put("password", password);  //  用户密码
        mParams.put("newPhone", newPhone);// 新的手机号
        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            // The signature covers every key put so far but not "sign" itself, so all request keys
            // must be added above this line.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userModifyPhoneGetSmsCode(mParams);
        loadData();

    }


    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserModifyPhoneGetSmsCode>() {
            @Override
            public void onResponse(Response<UserModifyPhoneGetSmsCode> response, Retrofit retrofit) {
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
