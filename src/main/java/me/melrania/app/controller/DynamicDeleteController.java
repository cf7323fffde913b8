/*
 * Sends yc.dynamic.delete for one dynamic id on behalf of the user id read from preferences, and
 * reports the decoded body or the failure message to mApiCallBack. setParams rebuilds and signs
 * the map, stores the call from the request service in mResponseCallBack and starts loadData.
 * loadData runs a clone of that call asynchronously, so setParams has to run first.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DynamicDelete;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DynamicDeleteController extends BaseController<DynamicDelete> {
    /**
     * Public, but emptied at the start of every setParams call.
     */
    public HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(int dynamicId) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.dynamic.delete");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("dynamicId", dynamicId);
        String sign = "";
        try {
            // dynamicId is in the map before signing and sign is added after it. If IOException is
            // thrown, the default value is sent.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicDelete(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // The stored call is cloned because a Retrofit call can only run once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DynamicDelete>() {
            @Override
            public void onResponse(Response<DynamicDelete> response, Retrofit retrofit) {
                // Only a 2xx response with a decoded body reaches onSuccess; other statuses
                // produce no callback.
                if( mApiCallBack != null && response != null && response.isSuccess() ){
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // t is checked for null and for an empty message before onFail is called.
                if(mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
