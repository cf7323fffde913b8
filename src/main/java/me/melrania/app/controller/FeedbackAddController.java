/*
 * Submits a feedback entry. setParams puts the stored user id, the content and the pic value into
 * the shared map, signs it, stores the request and calls loadData. loadData sends a clone
 * asynchronously and reports the body or error message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.FeedbackAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FeedbackAddController extends BaseController<FeedbackAdd> {

    public HashMap<String, Object> mParams = new HashMap<String, Object>();

    public void setParams(String content, String pic) {

        // Emptied so that nothing from an earlier submission is sent. resetParams then receives
        // the empty map.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.feedback.add");

        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("content", content);
        // The pic string is sent as given, with no checks made here.
        mParams.put("pic", pic);
        String sign = "";
        try {
            // The signature covers every key put before it, so "sign" must come last. An
            // IOException leaves it empty, and the request is still made.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().feedbackAdd(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // A fresh clone is needed per send because one Retrofit call can run only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<FeedbackAdd>() {
            @Override
            public void onResponse(Response<FeedbackAdd> response, Retrofit retrofit) {
                // Only a non-null, successful response reaches onSuccess; anything else produces
                // no callback.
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
