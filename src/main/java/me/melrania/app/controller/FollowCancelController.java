/*
 * Cancels following another user. setParams builds a signed map with the stored user id and
 * followUserId, stores the request and calls loadData. loadData sends a clone asynchronously and
 * passes the body or the failure message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.FollowCancel;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FollowCancelController extends BaseController<FollowCancel> {

    public HashMap<String, Object> mParams = new HashMap<String, Object>();

    public void setParams(int followUserId) {
        // The reused map is cleared so that no key from an earlier call leaks into this one.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.follow.cancel");

        // userId is the int kept under the "token" preference, and followUserId is the user being
        // unfollowed.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("followUserId", followUserId);
        String sign = "";
        try {
            // Signing runs once all other keys are in place, and "sign" is added last. On
            // IOException it stays empty and the call still goes out.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().followCancel(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // Cloning lets this stored request be sent more than once, since a Retrofit call executes
        // only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<FollowCancel>() {
            @Override
            public void onResponse(Response<FollowCancel> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null
                        && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Only failures whose message StringUtils.notEmpty accepts are reported.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
