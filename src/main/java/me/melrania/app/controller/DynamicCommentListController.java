/*
 * Loads the comment list of one dynamic page by page. onLoadRefresh asks for page 0 with
 * dynamicCommentId set to 0, and onLoadMore asks for the next page from a dynamicCommentId the
 * caller supplies. Each call clears, refills and signs the shared map, stores the call in
 * mResponseCallBack and runs loadData. loadData enqueues a clone of that call and forwards a 2xx
 * body or a non-empty failure message to mApiCallBack. mCurrentPage is the state the two methods
 * share.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DynamicCommentList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DynamicCommentListController extends BaseController<DynamicCommentList> {
    /**
     * Defaults to 0 and is reset to 0 by each refresh. Each onLoadMore raises it by one before
     * sending.
     */
    private int mCurrentPage;
    private HashMap<String, Object> mParams = new HashMap<>();

    public void onLoadRefresh(int dynamicId) {
        mParams.clear();
        resetParams(mParams);
        // Resetting the counter here means the next onLoadMore sends pages=1.
        mCurrentPage = 0;
        mParams.put("method", "yc.dynamic.comment.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("dynamicId", dynamicId);
        mParams.put("pages", mCurrentPage);
        // On a refresh, dynamicCommentId is always sent as 0. Only onLoadMore sends a value chosen
        // by the caller.
        mParams.put("dynamicCommentId", 0);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicCommentGetList(mParams);
        loadData();
    }

    public void onLoadMore(int dynamicId, int dynamicCommentId) {
        mParams.clear();
        resetParams(mParams);
        // The counter is raised before the request is sent, so a failed load-more still moves it
        // on. For example, after a refresh, two load-more calls send pages=1 and then pages=2.
        mCurrentPage++;
        mParams.put("method", "yc.dynamic.comment.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        // dynamicId is not remembered between calls, so the caller must pass the same id that was
        // given to onLoadRefresh.
        mParams.put("dynamicId", dynamicId);
        mParams.put("pages", mCurrentPage);
        mParams.put("dynamicCommentId", dynamicCommentId);
        String sign = "";
        try {
            // The map already holds all request keys when it is signed. sign is put in afterwards.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicCommentGetList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Cloning the stored call allows loadData to be run again, since a Retrofit call executes
        // only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DynamicCommentList>() {
            @Override
            public void onResponse(Response<DynamicCommentList> response, Retrofit retrofit) {
                if( mApiCallBack != null && response != null && response.isSuccess() ){
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
