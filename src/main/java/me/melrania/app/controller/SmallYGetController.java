/*
 * Fetches the stored user's 小Y data. setParams signs a map holding the method name and userId on
 * top of what resetParams adds, creates the call and sends it immediately through loadData, which
 * forwards the parsed result or failure message to the API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.SmallYGet;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * SmallYGetController.java
 *
 * 获取小Y
 */
public class SmallYGetController extends BaseController<SmallYGet> {

    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * The method takes no arguments, so the only request-specific values are method and userId.
     */
    public void setParams() {
        mParams.clear();
        resetParams(mParams);
        this.mParams.put("method", "yc.small.y.get");
        this.mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        // If signing throws IOException, the trace is printed and the request goes out with an
        // empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.mParams.put("sign", sign);
        this.mResponseCallBack = CustomApplication.getRequestService().smallYGet(this.mParams);
        this.loadData();
    }

    @Override
    public void loadData() {
        // The call is cloned so each load runs a fresh copy, because a Retrofit call executes only
        // once.
        this.mCloneResponseCallBack = mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<SmallYGet>() {
            @Override
            public void onResponse(Response<SmallYGet> response, Retrofit retrofit) {
                // Only successful responses reach onSuccess.
                if(SmallYGetController.this.mApiCallBack != null && response != null && response.isSuccess()) {
                    SmallYGetController.this.mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures reach onFail only when their message is non-empty.
                if(StringUtils.notEmpty(t.getMessage())) {
                    SmallYGetController.this.mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
