/*
 * Fetches the stored user's praise list page by page and passes each PraiseGetList body to
 * mApiCallBack. mCurrentPage is the shared state: onLoadRefresh resets it to 0 and onLoadMore
 * advances it. Both methods rebuild and sign mParams, store the call and run loadData, which sends
 * a clone of it.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.PraiseGetList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PraiseGetListController extends BaseController<PraiseGetList> {
    private HashMap<String, Object> mParams = new HashMap();

    /**
     * Page index sent as "pages"; it rises even if a load-more request fails, since nothing lowers
     * it on failure.
     */
    private int mCurrentPage;

    public void onLoadRefresh() {
        // Reset before the map is built, so a refresh always asks for page 0 and later load-mores
        // count from there.
        mCurrentPage = 0;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.praise.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().praiseGetList(mParams);
        loadData();
    }

    public void onLoadMore(int refreshId) {
        // Incremented before use: after a refresh, two load-more calls send pages 1 and then 2.
        mCurrentPage++;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.praise.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("pages", mCurrentPage);
        // Only load-more sends refreshId; refresh leaves it out because the map was cleared.
        mParams.put("refreshId", refreshId);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().praiseGetList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<PraiseGetList>() {
            @Override
            public void onResponse(Response<PraiseGetList> response, Retrofit retrofit) {
                if (mApiCallBack != null) {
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
