/*
 * Fetches HxUserInfo for the stored user. Here loadData itself rebuilds and signs the parameter
 * map through setParams on every call, then sends a clone of the prepared call and passes the body
 * or the failure message to mApiCallBack, so callers need only call loadData.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.HxUserInfo;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.SharedPreferencesUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class HxUserInformationController extends BaseController<HxUserInfo> {
    private HashMap<String, Object> mParams = new HashMap();


    private void setParams() {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.hx.conversations.get");
        // Reads the stored "token" integer through the SharedPreferencesUtils singleton and sends
        // it as userId.
        mParams.put("userId", SharedPreferencesUtils.getInstance().getInt("token"));
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().getHxUserInfo(mParams);
    }
    @Override
    public void loadData() {
        setParams();
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<HxUserInfo>() {
            @Override
            public void onResponse(Response<HxUserInfo> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Unlike most of the other controllers here, the failure message is passed on even
                // when it is empty.
                if (mApiCallBack != null && t != null ) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
