/*
 * Loads the dynamic list of a given target user, one page at a time. onLoadRefresh starts at page
 * 0, and onLoadMore requests the following page with a refreshId. Each call rebuilds the shared
 * map with the stored user id, the target id, the inherited coordinates and the page, then signs
 * it, stores the request and calls loadData. loadData sends a clone asynchronously and reports the
 * result to mApiCallBack. The page counter persists between calls, while targetUserId is passed in
 * each time and is not remembered.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DynamicUserList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DynamicUserListController extends BaseController<DynamicUserList> {

    /**
     * Public and reused for every request. Its contents after a call are exactly what was last
     * sent, including the sign.
     */
    public HashMap<String, Object> mParams = new HashMap<String, Object>();

    /**
     * Zero-based page index of the most recent request.
     */
    private int mCurrentPage;

    public void onLoadRefresh(int targetUserId) {
        mCurrentPage = 0;
        // Emptying the map first stops load-more's refreshId from carrying over into a refresh.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.dynamic.user.list");
        // The requesting user's id comes from the int stored under "token", while targetUserId
        // names whose entries are listed.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("targetUserId", targetUserId);

        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            // Signing happens after all other keys are present, and "sign" is added afterwards. An
            // IOException leaves sign empty and the request is sent anyway.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().dynamicUserList(mParams);

        loadData();
    }

    public void onLoadMore(int targetUserId, int refreshId) {
        // Incremented before use. After a refresh that sent pages 0, this call sends 1, and the
        // next sends 2.
        mCurrentPage = mCurrentPage + 1;
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.dynamic.user.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("targetUserId", targetUserId);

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

        mResponseCallBack = CustomApplication.getRequestService().dynamicUserList(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // Clones the stored call so that loadData can send it again, since a Retrofit call runs
        // only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DynamicUserList>() {
            @Override
            public void onResponse(Response<DynamicUserList> response, Retrofit retrofit) {
                // A null or unsuccessful response produces no callback at all.
                if (mApiCallBack != null && response != null
                        && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Errors without a message that StringUtils.notEmpty accepts are dropped silently.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
