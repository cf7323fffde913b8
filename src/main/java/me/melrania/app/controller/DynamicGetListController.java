/*
 * Pages through the yc.dynamic.get.list feed for the current position. There are four entry
 * points: two refreshes that restart at page 0 and two load-more calls that ask for the next page
 * with a refreshId. The Nb variants of each also send a nearBy value. Every entry point resets and
 * refills the one shared map, signs it, stores the call in mResponseCallBack and runs loadData.
 * loadData enqueues a clone and forwards a 2xx body or a non-empty failure message to
 * mApiCallBack. All four entry points share mCurrentPage.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DynamicGetList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DynamicGetListController extends BaseController<DynamicGetList> {
    /**
     * Starts at 0 by default and is set to 0 by either refresh. Each load-more method raises it by
     * one before its request is built.
     */
    private int mCurrentPage;

    /**
     * Public, but each entry point clears it. Keys put into it between calls do not reach the next
     * request.
     */
    public HashMap<String, Object> mParams = new HashMap<>();

    public void onLoadRefresh() {
        mCurrentPage = 0;
        // Because the map is cleared, keys such as refreshId or nearBy from an earlier call do not
        // carry over into this request.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.dynamic.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        // Longitude and latitude are read from the inherited fields at the moment of the call, and
        // pages is 0 here.
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicGetList(mParams);
        loadData();
    }

    public void onLoadRefreshNb(int nearBy) {
        // This resets the same counter the non-Nb methods use. Mixing the variants continues the
        // same page sequence.
        mCurrentPage = 0;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.dynamic.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        // nearBy is the only key that separates this request from onLoadRefresh. It is included in
        // the signature.
        mParams.put("nearBy", nearBy);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicGetList(mParams);
        loadData();
    }

    public void onLoadMore(int refreshId) {
        // The counter is raised even if the request later fails. For example, after either
        // refresh, onLoadMore sends pages=1 and the next call sends pages=2.
        mCurrentPage++;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.dynamic.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        // refreshId comes from the caller and is not kept between calls.
        mParams.put("refreshId", refreshId);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicGetList(mParams);
        loadData();
    }

    public void onLoadMoreNb(int refreshId, int nearBy) {
        // This shares the counter with onLoadMore. Calling onLoadRefreshNb followed by onLoadMore
        // sends pages=1 without nearBy, so the caller has to stay on the Nb variants to keep
        // sending nearBy.
        mCurrentPage++;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.dynamic.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        mParams.put("refreshId", refreshId);
        mParams.put("nearBy", nearBy);
        String sign = "";
        try {
            // Signed after refreshId and nearBy are added, so the signature covers them. sign is
            // added only afterwards, and on IOException the default is sent.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicGetList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A Retrofit call executes only once, so every entry point's stored call is run through a
        // clone.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DynamicGetList>() {
            @Override
            public void onResponse(Response<DynamicGetList> response, Retrofit retrofit) {
                // Statuses outside 2xx produce no callback at all.
                if( mApiCallBack != null && response != null && response.isSuccess() ){
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A null Throwable or a null or empty message is dropped without calling onFail.
                if(mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
