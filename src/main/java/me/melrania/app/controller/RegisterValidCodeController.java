/*
 * Requests an SMS verification code for registering a phone number. setParams signs a map that
 * holds the method and phone, plus whatever resetParams adds, with no userId. It then creates the
 * call and sends it immediately through loadData, which forwards the result to the API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserRegisterGetSmsCode;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * RegisterValidCodeController.java
 *
 * 用户注册获取验证码控制类
 */
public class RegisterValidCodeController extends BaseController<UserRegisterGetSmsCode> {

    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * phoneNum is placed in the map as given and is covered by the signature. A null or empty
     * value is still signed and sent.
     */
    public void setParams(String phoneNum) {
        this.mParams.clear();
        resetParams(this.mParams);
        this.mParams.put("method", "yc.user.register.get.sms.code");
        this.mParams.put("phone", phoneNum);
        // If signing throws IOException, the trace is printed and the request is sent with an
        // empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.mParams.put("sign", sign);
        this.mResponseCallBack = CustomApplication.getRequestService().userRegisterGetSmsCode(this.mParams);
        this.loadData();
    }

    @Override
    public void loadData() {
        // loadData clones the stored call so it can run again, because a Retrofit call can be
        // executed only once.
        this.mCloneResponseCallBack = this.mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<UserRegisterGetSmsCode>() {
            @Override
            public void onResponse(Response<UserRegisterGetSmsCode> response, Retrofit retrofit) {
                // Only a successful response reaches onSuccess. A failure reaches onFail only when
                // its message is non-empty.
                if(RegisterValidCodeController.this.mApiCallBack != null && response != null && response.isSuccess()) {
                    RegisterValidCodeController.this.mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(RegisterValidCodeController.this.mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    RegisterValidCodeController.this.mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
