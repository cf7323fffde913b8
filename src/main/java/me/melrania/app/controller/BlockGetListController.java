/*
 * Loads the block list in pages. onLoadRefresh starts over at page 0 and onLoadMore asks for the
 * next page with a refreshId. Both rebuild and sign the parameter map, store the call and send it,
 * and loadData passes the BlockGetList body or a non-empty failure message to the registered API
 * callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.BlockGetList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class BlockGetListController extends BaseController<BlockGetList> {

    public HashMap<String, Object> mParams = new HashMap<>();
    /**
     * Zero-based page index kept across calls; only onLoadRefresh resets it.
     */
    private int mCurrentPage;

    public void onLoadRefresh() {
        mCurrentPage = 0;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.block.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .blockGetList(mParams);
        loadData();
    }

    public void onLoadMore(int refreshId) {
        // After a refresh (page 0), the first onLoadMore sends pages=1 and the second sends
        // pages=2, whatever the earlier responses were.
        mCurrentPage += 1;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.block.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("pages", mCurrentPage);
        // Only load-more requests carry refreshId; clearing the map on the next refresh removes it
        // again.
        mParams.put("refreshId", refreshId);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The signature is computed before "sign" is added, and it covers pages and refreshId too.
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .blockGetList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<BlockGetList>() {
            @Override
            public void onResponse(Response<BlockGetList> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null && response.isSuccess()) {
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
