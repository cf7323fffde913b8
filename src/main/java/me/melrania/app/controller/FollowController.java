/*
 * Follows another user. setParams fills the shared map with the stored user id and followUserId,
 * signs it, stores the request and calls loadData. loadData sends a clone asynchronously and
 * reports the body or error message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.FollowAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FollowController extends BaseController<FollowAdd> {

    public HashMap<String, Object> mParams = new HashMap<String, Object>();

    public void setParams(int followUserId) {
        // Clearing the reused map keeps any leftover keys out of this request before resetParams
        // gets it.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.follow");

        // The id sent as userId is the int saved under "token".
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("followUserId", followUserId);
        String sign = "";
        try {
            // The signature is computed over all other entries, so "sign" is put afterwards. If
            // signing throws, the request is sent with an empty sign.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().follow(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // A clone is sent rather than the stored call itself, because a Retrofit call can run only
        // once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<FollowAdd>() {
            @Override
            public void onResponse(Response<FollowAdd> response, Retrofit retrofit) {
                // Unsuccessful or null responses produce no callback.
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
