/*
 * Submits a yc.demand.add request built from a scene id, start time, duration and gender value,
 * and passes the decoded body or the failure message to mApiCallBack. setParams rebuilds and signs
 * the parameter map, gets a call from the request service, stores it in mResponseCallBack and then
 * runs loadData. loadData clones whatever mResponseCallBack holds, so setParams must run first.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DemandAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DemandAddController extends BaseController<DemandAdd> {
    private HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(int sceneId, String startTime, int duration, int demandGender) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.demand.add");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("sceneId", sceneId);
        mParams.put("startTime", startTime);
        mParams.put("duration", duration);
        mParams.put("demandGender", demandGender);
        // Computed only after every other key is in place, so the map given to signTopRequestNew
        // holds all parameters except sign. On IOException the initial value is kept and the
        // request is still sent.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().demandAdd(mParams);
        loadData();
    }


    @Override
    public void loadData() {
        // A Retrofit call can run only once, so a clone is enqueued and mResponseCallBack stays
        // reusable if loadData is called again.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DemandAdd>() {
            @Override
            public void onResponse(Response<DemandAdd> response, Retrofit retrofit) {
                // Only a 2xx response is forwarded; any other status reaches neither onSuccess nor
                // onFail.
                if( mApiCallBack != null && response != null && response.isSuccess() ){
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null && StringUtils.notEmpty(t.getMessage())){
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
