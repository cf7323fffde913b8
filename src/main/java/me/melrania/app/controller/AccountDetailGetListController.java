/*
 * Fetches the user's account-detail list one page at a time. onLoadRefresh restarts at page 0 and
 * onLoadMore asks for the next page with a refreshId; both sign the parameters and send the
 * request at once. loadData passes the result or the failure message to the registered API
 * callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.AccountDetailGetList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AccountDetailGetListController extends BaseController<AccountDetailGetList> {

    private HashMap<String, Object> mParams = new HashMap<>();
    /**
     * Zero-based page index sent as "pages". Refresh and load-more share it, so pages continue
     * from the last refresh.
     */
    private int mCurrentPage;

    public void onLoadRefresh(int type) {
        // Resetting here restarts the sequence: a refresh sends pages=0, and two onLoadMore calls
        // after it send 1 and then 2.
        mCurrentPage = 0;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.capital.account.detail.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("type", type);
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .accountDetailGetList(mParams);
        loadData();
    }

    public void onLoadMore(int type, int refreshId) {
        // The counter advances as soon as this is called, before any response arrives.
        mCurrentPage += 1;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.capital.account.detail.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("type", type);
        // Only load-more requests carry refreshId; the clear at the start of the next refresh
        // removes it again.
        mParams.put("refreshId", refreshId);
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .accountDetailGetList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A fresh clone is made for each send because a Retrofit call can be enqueued only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<AccountDetailGetList>() {
            @Override
            public void onResponse(Response<AccountDetailGetList> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only non-empty failure messages are passed on.
                if (StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
