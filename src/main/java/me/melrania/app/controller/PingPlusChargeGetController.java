/*
 * Requests a PingPlusChargeGet for the stored user from two integer amounts and a channel, and
 * passes the result to mApiCallBack. setParams fills and signs mParams and then calls loadData.
 * loadData enqueues a clone of the stored call, so the call can be resent.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.PingPlusChargeGet;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PingPlusChargeGetController extends BaseController<PingPlusChargeGet> {
    private HashMap<String, Object> mParams = new HashMap();


    /**
     * amount and cAmount are put as the given ints with no conversion or range check, so a call
     * with amount 100 and cAmount 0 sends exactly 100 and 0.
     */
    public void setParams(int amount, int cAmount, String channel) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.ping.plus.charge.get");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("amount", amount);
        mParams.put("cAmount", cAmount);
        // deviceType is fixed, so every charge request from this controller reports the same
        // device type, and that value is covered by the sign.
        mParams.put("deviceType", "ANDROID");
        mParams.put("channel", channel);

        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().pingPlusChargeGet(mParams);
        loadData();
    }


    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<PingPlusChargeGet>() {
            @Override
            public void onResponse(Response<PingPlusChargeGet> response, Retrofit retrofit) {
                if (mApiCallBack != null) {
                    if (response != null && response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures are dropped unless a callback is set and the message is non-empty.
                if (mApiCallBack != null && t != null) {
                    if (StringUtils.notEmpty(t.getMessage())) {
                        mApiCallBack.onFail(t.getMessage());
                    }
                }
            }
        });
    }
}
