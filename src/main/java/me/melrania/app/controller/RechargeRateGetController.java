/*
 * Fetches the recharge rate for the stored user. setParams builds a map holding only the method
 * name and userId on top of what resetParams adds, signs it, creates the call and sends it at once
 * through loadData, which passes the parsed result to the API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.RechargeRateGet;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * RechargeRateGetController.java
 *
 * 获取充值汇率
 */
public class RechargeRateGetController extends BaseController<RechargeRateGet> {

    private HashMap<String, Object> mParams = new HashMap<>();

    public void setParams() {
        // Clearing first keeps keys from an earlier request out of both the signature and the
        // request.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.recharge.rate.get");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        // If signing throws IOException, the trace is printed and the request goes out with an
        // empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch(IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        this.mResponseCallBack = CustomApplication.getRequestService().rechargeRateGet(mParams);
        this.loadData();
    }

    @Override
    public void loadData() {
        // The call is cloned because a Retrofit call can be executed only once.
        this.mCloneResponseCallBack = this.mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<RechargeRateGet>() {
            @Override
            public void onResponse(Response<RechargeRateGet> response, Retrofit retrofit) {
                // Unsuccessful responses notify no callback.
                if (RechargeRateGetController.this.mApiCallBack != null && response != null && response.isSuccess()) {
                    RechargeRateGetController.this.mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure with a null or empty message is dropped without calling onFail.
                if (RechargeRateGetController.this.mApiCallBack != null &&
                        t != null && StringUtils.notEmpty(t.getMessage())) {
                    RechargeRateGetController.this.mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
