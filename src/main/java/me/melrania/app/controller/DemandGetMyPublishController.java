/*
 * Requests yc.demand.get.my.publish for the user id read from preferences and passes the decoded
 * body or the failure message to mApiCallBack. setParams builds the map, signs it, stores the call
 * from the request service in mResponseCallBack and runs loadData. loadData then enqueues a clone
 * of that stored call.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DemandGetMyPublish;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DemandGetMyPublishController extends BaseController<DemandGetMyPublish> {
    /**
     * Public, but it is cleared and rebuilt in every setParams call, so anything put into it from
     * outside is lost before the next request.
     */
    public HashMap<String, Object> mParams = new HashMap<>();

    public void setParams() {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.demand.get.my.publish");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        String sign = "";
        try {
            // The map holds only the base parameters, method and userId when it is signed. On
            // IOException the default is sent.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().demandGetMyPublish(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Cloning lets the same stored call be run again, since a Retrofit call executes only
        // once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DemandGetMyPublish>() {
            @Override
            public void onResponse(Response<DemandGetMyPublish> response, Retrofit retrofit) {
                // Responses outside 2xx are not reported.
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
