/*
 * Requests the stored user's capital account with method yc.capital.account.get, signs the
 * parameters and sends the call at once. A 2xx body reaches onSuccess and a non-empty failure
 * message reaches onFail on the registered API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.CapitalAccountGet;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CapitalAccountGetController extends BaseController<CapitalAccountGet> {

    /**
     * Rebuilt on every setParams call, so values left by an earlier request never reach the next
     * signature.
     */
    public HashMap<String, Object> mParams = new HashMap<>();

    public void setParams() {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.capital.account.get");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .capitalAccountGet(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Only the clone is enqueued, and the stored call stays unexecuted for later sends.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<CapitalAccountGet>() {
            @Override
            public void onResponse(Response<CapitalAccountGet> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures whose message fails StringUtils.notEmpty produce no callback.
                if (StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
