/*
 * Requests a page of tryst orders, either history or current, from the server. Each public entry
 * point calls load, which rebuilds the shared mParams map, records the page in mCurrentPage, signs
 * the map, builds a Retrofit call and sends it at once through loadData. Results reach
 * mApiCallBack. Only successful HTTP responses, and failures with a non-empty message, are passed
 * on.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.TrystOrdersGetList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 约会订单列表（当前订单或历史订单），按页加载
 */
public class TrystOrdersGetListController extends BaseController<TrystOrdersGetList> {
    /**
     * Reused across requests. load clears it first, so no key from an earlier page or mode is
     * carried into the next signature.
     */
    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * The page of the last request built. It is set when the request is made, not when it
     * succeeds, and it is shared by history and current modes. For example, after onLoadRefresh, a
     * call to onLoadMoreHistory asks for history page 1.
     */
    private int mCurrentPage;

    /**
     * 加载历史订单第一页，立即发送
     */
    public void onLoadRefreshHistory() {
        load(true, 0, 0);
    }

    /**
     * 加载历史订单下一页，立即发送
     * @param refreshId 第一页第一条订单的id，用于分批次获取数据
     */
    public void onLoadMoreHistory(int refreshId) {
        // After onLoadRefreshHistory sets the page to 0, this call sends pages=1 with refreshId.
        // The next call sends pages=2.
        load(true, mCurrentPage + 1, refreshId);
    }

    /**
     * 加载当前订单第一页，立即发送
     */
    public void onLoadRefresh() {
        load(false, 0, 0);
    }

    /**
     * 加载当前订单下一页，立即发送
     */
    public void onLoadMore(int refreshId) {
        load(false, mCurrentPage + 1, refreshId);
    }

    /**
     * The order matters. Every parameter must be in the map before signing, and sign is added
     * last, because the signature covers what the map holds at that moment.
     */
    private void load(boolean isHistory, int page, int refreshId) {
        mParams.clear();
        resetParams(mParams);
        mCurrentPage = page;
        mParams.put("method", "yc.tryst.orders.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));// 用户id
        mParams.put("isHistory", isHistory);// 是否只取历史订单
        mParams.put("pages", mCurrentPage);// 页数
        // refreshId is sent only for pages after the first. Page 0 goes without it, so the value
        // passed on refresh does not matter.
        if (page > 0) {
            mParams.put("refreshId", refreshId);
        }

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        // If signing throws IOException, the trace is printed and sign stays empty. The call is
        // still built and sent.
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        // The finished map is bound into a Retrofit call here. loadData then sends a clone of it.
        mResponseCallBack = CustomApplication.getRequestService().trystOrdersGetList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A Retrofit Call can be executed only once, so each send uses a fresh clone. This lets
        // loadData be called again to resend the same request.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<TrystOrdersGetList>() {
            @Override
            public void onResponse(Response<TrystOrdersGetList> response, Retrofit retrofit) {
                // A missing listener, a null response or a non-success status produces no callback
                // at all.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure whose Throwable has a null or empty message is not reported to the
                // listener.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
