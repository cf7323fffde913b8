/*
 * Requests the list of users signed up for one demand, in two forms: a refresh without a refreshId
 * and a load-more that adds the caller's refreshId. Both entry points rebuild the shared mParams
 * map, sign it, store the resulting call in mResponseCallBack and then run loadData. loadData
 * sends a copy of that call and hands a successful body or a failure message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DemandGetSignUserList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class GetSignUserController extends BaseController<DemandGetSignUserList> {
    private int mCurrentPage = 0;
    private HashMap<String, Object> mParams = new HashMap();

    public void onLoadRefresh(int demandId, String demandStatus) {
        // Clearing first drops the keys of the previous request, so a refreshId left by onLoadMore
        // is not carried into a refresh.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.demand.get.sign.user.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("demandId", demandId);
        mParams.put("demandStatus", demandStatus);
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        // The sign is computed over every entry put so far and only then added, so it never covers
        // itself; if signing throws IOException the request still goes out with an empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().demandGetSignUserList(mParams);
        loadData();
    }

    public void onLoadMore(int demandId, String demandStatus, int refreshId) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.demand.get.sign.user.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("demandId", demandId);
        mParams.put("demandStatus", demandStatus);
        mParams.put("refreshId", refreshId);
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().demandGetSignUserList(mParams);
        loadData();
    }


    @Override
    public void loadData() {
        // A Retrofit call can be enqueued only once, so each send works on a fresh clone and
        // mResponseCallBack stays reusable for a later loadData.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DemandGetSignUserList>() {
            @Override
            public void onResponse(final Response<DemandGetSignUserList> response, Retrofit retrofit) {

                if (mApiCallBack != null) {
                    // A response without a successful HTTP status reaches neither onSuccess nor
                    // onFail.
                    if (response != null && response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
