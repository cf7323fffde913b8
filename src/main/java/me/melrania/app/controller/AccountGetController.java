/*
 * Requests account data for the stored user with a signed parameter map, then delivers the
 * AccountGet body or the failure message to the registered API callback. setParams builds the call
 * and sends it immediately through loadData.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.AccountGet;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AccountGetController extends BaseController<AccountGet> {

    private HashMap<String, Object> mParams = new HashMap<>();

    public void setParams() {
        mParams.clear();
        // The map is emptied and then refilled by resetParams before the request-specific fields
        // are added, so each call signs a fresh set.
        resetParams(mParams);
        mParams.put("method", "yc.account.get");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The signature covers method, userId and whatever resetParams added, while sign itself
        // stays outside it.
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .accountGet(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<AccountGet>() {
            @Override
            public void onResponse(Response<AccountGet> response, Retrofit retrofit) {
                // A null response or a non-2xx response calls nothing.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
