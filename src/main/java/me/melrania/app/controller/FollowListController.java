/*
 * Pages through the list of users the current user follows, filtered by searchKey. onLoadRefresh
 * resets to page 0, and onLoadMore moves to the next page and also sends modifyTime. Both fill the
 * reused map with the stored user id, the inherited coordinates, the page and searchKey, then sign
 * it, store the request and call loadData. loadData sends a clone asynchronously and hands the
 * body or failure message to mApiCallBack. Only mCurrentPage persists from one call to the next.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.FollowList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FollowListController extends BaseController<FollowList> {
    /**
     * Zero-based page counter, set back to 0 by every refresh.
     */
    private int mCurrentPage = 0;
    private HashMap<String, Object> mParams = new HashMap<String, Object>();

    public void onLoadRefresh(String searchKey) {
        mCurrentPage = 0;
        // The map is emptied so that a previous load-more's modifyTime is not sent with a refresh.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.user.follow.list");
        // The int stored under "token" is what is sent as userId.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        mParams.put("searchKey", searchKey);
        String sign = "";
        // Every other key is already present when signing runs, and "sign" is added last. An
        // IOException leaves it empty without stopping the request.
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().getFollowList(mParams);

        loadData();
    }

    public void onLoadMore(String searchKey, String modifyTime) {
        // Raised before the request is built: refresh sends 0, then successive load-mores send 1
        // and 2.
        mCurrentPage = mCurrentPage + 1;
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.user.follow.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        mParams.put("searchKey", searchKey);
        // Passed through unchanged, and only on load-more.
        mParams.put("modifyTime", modifyTime);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().getFollowList(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // Cloning gives a sendable call each time, because a Retrofit call runs only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<FollowList>() {
            @Override
            public void onResponse(Response<FollowList> response, Retrofit retrofit) {
                // Null or unsuccessful responses trigger no callback.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // An error is reported only when StringUtils.notEmpty accepts its message.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
