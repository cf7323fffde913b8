/*
 * Requests yc.demand.get.charge for a demand, the other user's id, a coupon key and a channel, and
 * delivers the decoded body or the failure message to mApiCallBack. setParams builds and signs the
 * request map, keeps the resulting call in mResponseCallBack and calls loadData. loadData enqueues
 * a clone of that call, so the two always run in that order and each setParams call sends exactly
 * one request.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DemandGetCharge;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DemandGetChargeController extends BaseController<DemandGetCharge> {
    private HashMap<String, Object> mParams = new HashMap<>();
    public void setParams(int trystUserId, int demandId, String couponKey, String channel) {
        // Emptied before each build so that keys from an earlier call cannot reach this request or
        // its signature.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.demand.get.charge");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("trystUserId", trystUserId);
        mParams.put("demandId", demandId);
        // couponKey and channel are stored exactly as the caller passes them; no check is made for
        // null or empty strings.
        mParams.put("couponKey", couponKey);
        mParams.put("channel", channel);
        String sign = "";
        try {
            // Signed after all other parameters are added, so sign itself is not part of the map
            // it is computed from. On IOException the default value is sent.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().demandGetCharge(mParams);
        loadData();
    }
    @Override
    public void loadData() {
        // A clone is run because a Retrofit call executes at most once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DemandGetCharge>() {
            @Override
            public void onResponse(Response<DemandGetCharge> response, Retrofit retrofit) {
                // Non-2xx responses trigger no callback.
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
