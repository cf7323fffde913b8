/*
 * Loads the paged list of nearby users around mLongitude and mLatitude. onLoadRefresh resets the
 * page counter to 0, while onLoadMore advances it and also adds a refreshId. Both rebuild and sign
 * the shared mParams map, store a new Retrofit call in mResponseCallBack and start it with
 * loadData, which forwards successful bodies and non-empty failure messages to mApiCallBack. The
 * two load methods share mCurrentPage, so the expected order is a refresh first, then any number
 * of load-more calls.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserNearbyList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserNearbyListController extends BaseController<UserNearbyList> {

    public HashMap<String, Object> mParams = new HashMap<>();
    /**
     * Page index sent as "pages": it is 0 after onLoadRefresh, then 1, 2 and so on for each
     * following onLoadMore, and only a refresh sets it back.
     */
    private int mCurrentPage;


    /**
     * @param gender    性别筛选
     * @param timeGap   上线时间频率
     */
    public void onLoadRefresh(int gender, int timeGap) {  //  加载第一页数据
        mCurrentPage = 0;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.nearby.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));// 用户id
        mParams.put("longitude", mLongitude); // 经度
        mParams.put("latitude", mLatitude); // 纬度
        mParams.put("gender", gender);
        mParams.put("pages", mCurrentPage);// 分页页数
        // A timeGap of 0 leaves the key out entirely, so the request carries no timeGap key at all
        // rather than a zero.
        if (timeGap != 0)
            mParams.put("timeGap", timeGap);//  上线时间频率
        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);

        mResponseCallBack = CustomApplication.getRequestService().userNearbyList(mParams);
        loadData();
    }

    /**
     *
     * @param gender    性别筛选
     * @param refreshId 刷新id
     * @param timeGap   上线时间频率
     */
    public void onLoadMore(int gender, int refreshId, int timeGap) {
        // 分页
        mCurrentPage++;
        // The page advances before the map is rebuilt. After one refresh, the first onLoadMore
        // sends pages=1; with no refresh at all, the field's default 0 also makes it 1.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.nearby.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token")); // 用户id
        mParams.put("longitude", mLongitude); // 经度
        mParams.put("latitude", mLatitude); // 纬度
        mParams.put("refreshId", refreshId);
        mParams.put("gender", gender);
        mParams.put("pages", mCurrentPage);// 页数
        if (timeGap != 0)
            mParams.put("timeGap", timeGap);//  上线时间频率
        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userNearbyList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A Retrofit call can be executed only once, so a clone is enqueued. This lets loadData
        // run again for the same mResponseCallBack, which must already be set.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserNearbyList>() {
            @Override
            public void onResponse(Response<UserNearbyList> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null) {
                    if (response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null && t != null) {
                    if (StringUtils.notEmpty(t.getMessage())) {
                        mApiCallBack.onFail(t.getMessage());
                    }
                }
            }
        });
    }
}
