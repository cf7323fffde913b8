/*
 * Fetches a single dynamic entry by its id. setParams fills the shared parameter map, signs it and
 * stores the built request, then calls loadData straight away. loadData sends a copy of that
 * request asynchronously and hands either the parsed body or the error message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DynamicGetSingle;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DynamicGetSingleController extends BaseController<DynamicGetSingle> {

    public HashMap<String, Object> mParams = new HashMap<String, Object>();

    public void setParams(int dynamicId) {
        // The map is reused across calls, so it is emptied first to keep an earlier call's keys
        // out of this request. resetParams then gets the empty map before the endpoint's own keys
        // go in.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.dynamic.get.single");
        // The user id sent is the int stored under the "token" preference key.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));

        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("dynamicId", dynamicId);
        String sign = "";
        try {
            // The signature is computed over every entry put so far, so "sign" has to be the last
            // key added. On IOException the stack trace is printed and the request is still sent
            // with the empty sign.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().dynamicGetSingle(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // A Retrofit call can be executed only once, so each send clones the stored call. This
        // lets loadData be called again without rebuilding the parameters.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DynamicGetSingle>() {
            @Override
            public void onResponse(Response<DynamicGetSingle> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null
                        && response.isSuccess()) {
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
