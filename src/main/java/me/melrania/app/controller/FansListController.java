/*
 * Pages through the current user's fans list, filtered by a search key. onLoadRefresh resets to
 * page 0, and onLoadMore moves to the next page and also sends a modifyTime string. Both fill one
 * reused map with the stored user id, the inherited coordinates, the page and searchKey, then sign
 * it, store the request and call loadData. loadData sends a clone asynchronously and hands the
 * body or error message to mApiCallBack. Only mCurrentPage survives between calls.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserFansList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FansListController extends BaseController<UserFansList> {

    /**
     * Zero-based page counter, reset by every refresh.
     */
    private int mCurrentPage = 0;
    private HashMap<String, Object> mParams = new HashMap<String, Object>();

    public void onLoadRefresh(String searchKey) {
        mCurrentPage = 0;
        // Clearing matters because modifyTime from a previous load-more would otherwise still be
        // in the map.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.user.fans.list");
        // The int saved under the "token" preference is what is sent as userId.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        mParams.put("searchKey", searchKey);
        String sign = "";
        try {
            // Every key except "sign" is already in the map, so the signature covers them all. On
            // IOException the request is still sent with an empty sign.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().getFansList(mParams);

        loadData();
    }

    public void onLoadMore(String searchKey, String modifyTime) {
        // Moves forward before the request is built. For example, refresh sends 0, then load-more
        // sends 1 and then 2.
        mCurrentPage = mCurrentPage + 1;
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.user.fans.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        mParams.put("searchKey", searchKey);
        // Sent only on load-more, exactly as the caller passes it.
        mParams.put("modifyTime", modifyTime);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().getFansList(mParams);

        loadData();
    }

    @Override
    public void loadData() {
        // Cloning the stored call gives a fresh one each time, because a Retrofit call can be
        // executed only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserFansList>() {
            @Override
            public void onResponse(Response<UserFansList> response, Retrofit retrofit) {
                // An unsuccessful response triggers neither onSuccess nor onFail.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures are passed on only when StringUtils.notEmpty accepts the message.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
