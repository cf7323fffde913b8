/*
 * Sends a yc.demand.cancel.or.confirm request for one demand id and a type value, and reports the
 * result to mApiCallBack. setParams clears and refills the parameter map, signs it, stores the
 * call from the request service in mResponseCallBack and starts loadData. loadData runs a clone of
 * that stored call asynchronously, so it depends on setParams having run first.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DemandCancelOrConfirm;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DemandCancelOrConfirmController extends BaseController<DemandCancelOrConfirm> {
    private HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(int demandId, int type) {
        // Clearing first keeps keys from an earlier request out of both this request and its
        // signature.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.demand.cancel.or.confirm");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("demandId", demandId);
        mParams.put("type", type);
        // The sign value covers the map as it stands here, so any new parameter must be put before
        // this point. If IOException is thrown, the default is sent.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().demandCancelOrConfirm(mParams);
        loadData();
    }
    @Override
    public void loadData() {
        // A clone is enqueued, not the stored call, because a Retrofit call can only be executed
        // once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DemandCancelOrConfirm>() {
            @Override
            public void onResponse(Response<DemandCancelOrConfirm> response, Retrofit retrofit) {
                if( mApiCallBack != null && response != null && response.isSuccess() ){
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures whose message is null or empty are not reported to mApiCallBack.
                if (mApiCallBack != null && StringUtils.notEmpty(t.getMessage())){
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
