/*
 * Sends phone and password in a signed request and hands the UserLogin body to mApiCallBack.
 * setParam builds the map and calls loadData. loadData clones the stored call before enqueueing,
 * since a Retrofit call runs only once, which lets loadData be called again to resend the same
 * login.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserLogin;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LoginController extends BaseController<UserLogin> {
    private HashMap<String, Object> mParams = new HashMap();

    public void setParam(String phone, String password) {
        mParams.clear();
        // No userId is added here, unlike the other signed requests, so the request carries only
        // phone, password, method and the base entries.
        resetParams(mParams);
        mParams.put("method", "yc.user.login");
        mParams.put("phone", phone);
        mParams.put("password", password);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userLogin(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Response<UserLogin> response, Retrofit retrofit) {
                if (mApiCallBack != null) {
                    // Only a successful HTTP status delivers a body; other statuses, and failures
                    // with an empty message, produce no callback.
                    if (response != null && response.isSuccess()) {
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
