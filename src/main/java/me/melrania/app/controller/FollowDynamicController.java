package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.FollowDynamicList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Loads the feed of entries from followed users, page by page. onLoadRefresh starts again at page
 * 0, and onLoadMore requests the next page along with a refreshId. Each call rebuilds the shared
 * map with the stored user id, the inherited coordinates and the page, then signs it, stores the
 * request and calls loadData. loadData sends a clone asynchronously and forwards the result to
 * mApiCallBack. The page counter is the only state that carries over between calls.
 */
public class FollowDynamicController extends BaseController<FollowDynamicList> {

    /**
     * Public and reused. After a call, it holds exactly the signed parameters last sent.
     */
    public HashMap<String, Object> mParams = new HashMap<String, Object>();

    /**
     * Zero-based index of the page last requested, 0 by default.
     */
    private int mCurrentPage;

    public void onLoadRefresh() {
        mCurrentPage = 0;
        // Wiping the map keeps the refreshId from an earlier load-more out of a refresh request.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.follow.dynamic.list");
        // The user id is the int stored under the "token" preference.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));

        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            // "sign" is put after signing, so it is not part of its own input. An IOException
            // leaves it empty, and the request still proceeds.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().followDynamicList(mParams);

        loadData();
    }

    public void onLoadMore(int refreshId) {
        // Increments before use, so after a refresh that sent pages 0 the next calls send 1, then
        // 2.
        mCurrentPage = mCurrentPage + 1;
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.follow.dynamic.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));

        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        mParams.put("refreshId", refreshId);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().followDynamicList(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // Each send uses a new clone because one Retrofit call can be executed only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<FollowDynamicList>() {
            @Override
            public void onResponse(Response<FollowDynamicList> response, Retrofit retrofit) {
                // A response that is not successful reaches no callback.
                if (mApiCallBack != null && response != null
                        && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures with a message rejected by StringUtils.notEmpty are not reported.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
