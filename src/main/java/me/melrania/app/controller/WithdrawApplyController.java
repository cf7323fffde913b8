/*
 * Submits a withdrawal request for the stored user, with an amount and a safety code. setParams
 * clears and refills mParams, signs it with mGoogleSc, stores the Retrofit call in
 * mResponseCallBack and sends it at once through loadData. loadData enqueues a clone of the call
 * and passes mApiCallBack either the successful bodies or the failure messages that
 * StringUtils.notEmpty accepts.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.WithdrawApply;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class WithdrawApplyController extends BaseController<WithdrawApply> {

    private HashMap<String, Object> mParams = new HashMap<>();


    public void setParams(int amount, String safetyCode) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.withdraw.apply");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token")); // 用户id
        // amount is an int, so fractional amounts cannot be expressed here.
        mParams.put("amount", amount);// 提现金额
        mParams.put("safetyCode",safetyCode); //安全验证码

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().withdrawApply(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<WithdrawApply>() {
            @Override
            public void onResponse(Response<WithdrawApply> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null) {
                    if (response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // All three conditions are combined, so a failure is dropped without any callback
                // when no listener is set or the message is not usable.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())){
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
