/*
 * Loads the current user's dynamic message list page by page. onLoadRefresh restarts at page 0,
 * and onLoadMore asks for the next page along with a refreshId. Both rebuild the same map, sign
 * it, store the request and call loadData. loadData sends a clone asynchronously and forwards the
 * body or the failure message to mApiCallBack. mCurrentPage is the only state kept between calls,
 * so the page a load-more sends depends on the calls made before it.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DynamicMessageList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DynamicMessageListController extends BaseController<DynamicMessageList> {

    /**
     * Zero-based index of the last page requested. It is 0 until the first load-more.
     */
    private int mCurrentPage;
    private HashMap<String, Object> mParams = new HashMap<String, Object>();

    public void onLoadRefresh() {
        mCurrentPage = 0;
        // Clearing drops the refreshId that an earlier load-more left in the reused map, so a
        // refresh never sends it.
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.dynamic.message.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            // "sign" is put only after signing, so the signature covers every other entry. An
            // IOException leaves it empty, and the request still goes out.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicMessageList(mParams);
        loadData();
    }

    public void onLoadMore(int refreshId) {
        // The counter is advanced before the request is built. A refresh sends pages 0, the first
        // load-more then sends 1, and the second sends 2.
        mCurrentPage = mCurrentPage + 1;
        mParams.clear();
        resetParams(mParams);

        mParams.put("method", "yc.dynamic.message.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("pages", mCurrentPage);
        // The caller-supplied refreshId is sent only with load-more requests.
        mParams.put("refreshId", refreshId);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicMessageList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Each send uses a fresh clone because a single Retrofit call executes only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DynamicMessageList>() {
            @Override
            public void onResponse(Response<DynamicMessageList> response, Retrofit retrofit) {
                // Responses that are not successful reach neither callback.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure is reported only when StringUtils.notEmpty accepts its message.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
