/*
 * Builds a signed charge request from an amount and a channel for the stored user, sends it at
 * once through Retrofit, and hands the parsed AccountCharge or the failure message to the
 * registered API callback. setParams has to run before loadData, because loadData clones the call
 * that setParams stores.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.AccountCharge;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AccountChargeGetController extends BaseController<AccountCharge> {

    private HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(int amount, String channel) {
        // Clearing first drops the previous request's sign and fields so they are not folded into
        // this signature.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.capital.account.charge.get");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("amount", amount);
        mParams.put("channel", channel);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sign is added after signing, so the signature covers every other parameter but not
        // itself; if signing throws, an empty sign is sent.
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .accountCharge(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A Retrofit call can run only once, so enqueuing a clone lets loadData be repeated on the
        // same prepared call.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<AccountCharge>() {
            @Override
            public void onResponse(Response<AccountCharge> response, Retrofit retrofit) {
                // Only 2xx responses reach onSuccess; any other status code produces no callback
                // at all.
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
