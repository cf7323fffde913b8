/*
 * Searches contacts by keyword one page at a time. onLoadRefresh starts at page 0 and onLoadMore
 * asks for the page after the last one built. Both go through load, which resets and signs the
 * shared map and sends at once. Results and messaged failures are forwarded to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.ContactSearch;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 搜索联系人，按页加载
 */
public class UserContactSearchController extends BaseController<ContactSearch> {
    /**
     * Reused between pages and cleared in load, so each signature covers only the current
     * request's keys.
     */
    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * Updated when a request is built, before it is answered. If a page fails, the next onLoadMore
     * still moves on to the following page.
     */
    private int mCurrentPage;

    /**
     * 加载第一页，立即发送
     * @param searchKey 查询关键字
     */
    public void onLoadRefresh(String searchKey) {
        load(0, searchKey);
    }

    /**
     * 加载下一页，立即发送
     */
    public void onLoadMore(String searchKey) {
        // searchKey is not compared with the previous one. After onLoadRefresh("a"),
        // onLoadMore("b") requests page 1 for "b".
        load(mCurrentPage + 1, searchKey);
    }

    /**
     * All parameters are placed before signing, and sign is added last, because the signature is
     * taken over the map as it stands.
     */
    private void load(int page, String searchKey) {
        mParams.clear();
        resetParams(mParams);
        mCurrentPage = page;
        mParams.put("method", "yc.user.contact.search");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));// 用户id
        mParams.put("longitude", mLongitude);// 经度
        mParams.put("latitude", mLatitude);// 纬度
        mParams.put("pages", mCurrentPage);// 页数
        mParams.put("searchKey", searchKey);// 查询关键字

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            // If this throws IOException, the trace is printed, sign stays empty, and the call is
            // still built and sent.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        // The signed map is bound to the search call and sent immediately by loadData below.
        mResponseCallBack = CustomApplication.getRequestService().setContact(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Cloning lets the prepared request run again on each loadData call.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<ContactSearch>() {
            @Override
            public void onResponse(Response<ContactSearch> response, Retrofit retrofit) {
                // Only an HTTP success with a listener present reaches onSuccess. Everything else
                // is dropped.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures without a message are not forwarded.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
