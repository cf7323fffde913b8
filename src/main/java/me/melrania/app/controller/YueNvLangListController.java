/*
 * Loads one page at a time of the list reached through the "yc.user.happy.girl.list" API method,
 * and hands the result to the callback held by the base controller. onLoadRefresh and onLoadMore
 * share the page counter and the parameter map: each rebuilds the map from scratch, signs it,
 * stores the resulting request in mResponseCallBack, and then calls loadData. loadData runs a copy
 * of that stored request asynchronously, so a refresh or load-more must come first or there is no
 * request to copy.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserHappyGirlList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class YueNvLangListController extends BaseController<UserHappyGirlList> {

    /**
     * Zero-based page index sent as "pages": a refresh followed by two load-more calls sends 0, 1
     * and then 2.
     */
    private int mCurrentPage = 0;

    /**
     * api请求参数
     */
    public HashMap<String, Object> mParams = new HashMap<>();
    /**
     * 下拉刷新
     */
    public void onLoadRefresh() {
        // A refresh always restarts from the first page, whatever page was loaded last.
        mCurrentPage = 0;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.happy.girl.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        // The signature is computed after every other parameter is in the map and before "sign" is
        // added, so it covers exactly those values; if signing throws, the request still goes out
        // with an empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().userHappyGirlGet(mParams);
        loadData();
    }

    /**
     * 上拉加载更多
     */
    public void onLoadMore() {
        // The counter is advanced before the request is built, so a failed load-more still leaves
        // it on the higher page.
        mCurrentPage ++;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.happy.girl.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().userHappyGirlGet(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A Retrofit call can run only once, so a clone is enqueued each time, leaving the stored
        // request ready to be reused.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserHappyGirlList>() {
            @Override
            public void onResponse(Response<UserHappyGirlList> response, Retrofit retrofit) {
                if (mApiCallBack != null) {
                    // Only successful HTTP responses reach the listener; unsuccessful ones produce
                    // no callback at all.
                    if (response != null && response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null) {
                    // Failures whose throwable is null or has an empty message are not passed on.
                    if (t != null && StringUtils.notEmpty(t.getMessage())) {
                        mApiCallBack.onFail(t.getMessage());
                    }
                }
            }
        });
    }
}
