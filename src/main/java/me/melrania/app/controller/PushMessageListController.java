/*
 * Pages through the user's push message list. onLoadRefresh resets the page counter to 0 and
 * requests the first page. onLoadMore advances the counter and requests the next page along with a
 * refreshId. Both clear, rebuild and sign the shared parameter map, then call loadData, which
 * sends a clone of the prepared call and forwards the result to the API callback. The page counter
 * is the only state kept between calls.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.PushMessageList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PushMessageListController extends BaseController<PushMessageList> {

    /**
     * Zero-based page index. After one refresh and two onLoadMore calls it is 2. It changes when a
     * request is built, not when a response arrives.
     */
    private int mCurrentPage;
    public HashMap<String, Object> mParams = new HashMap<>();

    public void onLoadRefresh() {
        mCurrentPage = 0;
        this.mParams.clear();
        resetParams(this.mParams);
        this.mParams.put("method", "yc.push.message.list");
        this.mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        this.mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch(IOException e) {
            e.printStackTrace();
        }
        this.mParams.put("sign", sign);
        this.mResponseCallBack = CustomApplication.getRequestService().pushMessageList(this.mParams);
        this.loadData();
    }

    /**
     * refreshId is sent only with follow-up pages, never on refresh, and it is part of the signed
     * parameters.
     */
    public void onLoadMore(int refreshId) {
        mCurrentPage += 1;
        this.mParams.clear();
        resetParams(this.mParams);
        this.mParams.put("method", "yc.push.message.list");
        this.mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        this.mParams.put("pages", mCurrentPage);
        this.mParams.put("refreshId", refreshId);
        // If signing throws IOException, the request is still sent with an empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch(IOException e) {
            e.printStackTrace();
        }
        this.mParams.put("sign", sign);
        this.mResponseCallBack = CustomApplication.getRequestService().pushMessageList(this.mParams);
        this.loadData();
    }

    @Override
    public void loadData() {
        // The stored call is cloned so that each load runs a fresh copy, because a Retrofit call
        // can be executed only once.
        this.mCloneResponseCallBack = mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<PushMessageList>() {
            @Override
            public void onResponse(Response<PushMessageList> response, Retrofit retrofit) {
                // Only successful responses are forwarded. Failures reach onFail only when their
                // message is non-empty.
                if(PushMessageListController.this.mApiCallBack != null && response != null && response.isSuccess()) {
                    PushMessageListController.this.mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(PushMessageListController.this.mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    PushMessageListController.this.mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
