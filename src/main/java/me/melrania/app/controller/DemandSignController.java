/*
 * Sends yc.demand.sign for one demand id on behalf of the user id read from preferences, and
 * reports the decoded body or the failure message to mApiCallBack. setParams rebuilds and signs
 * the parameter map, stores the resulting call in mResponseCallBack and calls loadData. loadData
 * enqueues a clone of that call, so it needs setParams to have run first.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DemandSign;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DemandSignController extends BaseController<DemandSign> {
    public HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(int demandId) {
        // Cleared so that each request and its signature contain only the keys put below.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.demand.sign");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("demandId", demandId);
        String sign = "";
        try {
            // demandId is already in the map when it is signed, and sign is added only after
            // signing. On IOException the default value is used.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().demandSign(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A Retrofit call runs at most once, so a clone is enqueued.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DemandSign>() {
            @Override
            public void onResponse(Response<DemandSign> response, Retrofit retrofit) {
                if( mApiCallBack != null && response != null && response.isSuccess() ){
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // An empty or null failure message is not passed on.
                if (mApiCallBack != null && StringUtils.notEmpty(t.getMessage())){
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
