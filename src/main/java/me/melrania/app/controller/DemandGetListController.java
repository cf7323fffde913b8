/*
 * Fetches pages of the demand list for the current position, one request per call. onLoadRefresh
 * starts again at page 0, and onLoadMore asks for the next page together with a refreshId. Both
 * rebuild and sign the shared parameter map, store the call in mResponseCallBack, and then run
 * loadData. loadData enqueues a clone of that call and forwards a 2xx body or a non-empty failure
 * message to mApiCallBack. mCurrentPage is the only state the two entry points share.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DemandGetList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DemandGetListController extends BaseController<DemandGetList> {
    /**
     * Page counter shared by both entry points. It is set to 0 by a refresh and raised by one on
     * each load-more, before the request is sent.
     */
    private int mCurrentPage = 0;
    private HashMap<String, Object> mParams = new HashMap<>();

    public void onLoadRefresh() {
        // The map is cleared on every call. After onLoadMore, the refreshId key is removed before
        // a refresh builds its request.
        mParams.clear();
        resetParams(mParams);
        mCurrentPage = 0;
        mParams.put("method", "yc.demand.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        // mLongitude and mLatitude are read when this method runs, so a position update made later
        // affects only later requests.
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
        mResponseCallBack = CustomApplication.getRequestService().demandGetList(mParams);
        loadData();
    }

    public void onLoadMore(int refreshId) {
        mParams.clear();
        resetParams(mParams);
        // The counter advances when the request is built, not when a response comes back. For
        // example, a refresh sends pages=0, and the next two load-more calls send pages=1 and
        // pages=2, whether or not the earlier requests succeeded.
        mCurrentPage++;
        mParams.put("method", "yc.demand.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("longitude", mLongitude);
        mParams.put("latitude", mLatitude);
        mParams.put("pages", mCurrentPage);
        mParams.put("refreshId", refreshId);
        String sign = "";
        try {
            // Computed over every parameter already put in the map, including refreshId. sign is
            // added afterwards.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().demandGetList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // The stored call is cloned so that loadData can be run again even though a Retrofit call
        // executes only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DemandGetList>() {
            @Override
            public void onResponse(Response<DemandGetList> response, Retrofit retrofit) {
                if( mApiCallBack != null && response != null && response.isSuccess() ){
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null && StringUtils.notEmpty(t.getMessage())){
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
