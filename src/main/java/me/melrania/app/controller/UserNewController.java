/*
 * Loads the paged list of new users around mLongitude and mLatitude, filtered by a search key, a
 * gender and an optional online-time gap. onLoadRefresh sets mCurrentPage to 0; onLoadMore
 * increments it and also sends modifyTime, which the caller supplies for fetching in batches. Both
 * rebuild and sign mParams, keep the resulting call in mResponseCallBack and start it through
 * loadData. Its callback forwards successful bodies and non-empty failure messages to
 * mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserNewList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserNewController extends BaseController<UserNewList> {
    public HashMap<String, Object> mParams = new HashMap<>();

    /**
     * Shared by both load methods: a refresh sends pages=0, and each onLoadMore after it sends the
     * next number, 1, 2 and so on.
     */
    private int mCurrentPage;


    /**
     *
     * @param searchKey     查询关键字
     * @param gender        性别筛选
     * @param timeGap       上线时间段
     */
    public void onLoadRefresh(String searchKey, int gender, int timeGap) { //加载第一页数据
        mCurrentPage = 0;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.new.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token")); // 用户id
        mParams.put("longitude", mLongitude); // 经度
        mParams.put("latitude", mLatitude); // 纬度
        mParams.put("pages", mCurrentPage);// 页数
        // Both load methods put the address key with a null value. HashMap accepts null, so this
        // key is part of the map that gets signed.
        mParams.put("address", null);// 用户地址
        mParams.put("searchKey", searchKey);// 查询关键字
        mParams.put("gender", gender);
        // timeGap is added only when it is nonzero, so a 0 argument removes the filter from the
        // request instead of sending 0.
        if (timeGap != 0) {
            mParams.put("timeGap", timeGap);//  上线时间频率  ，此参数不为0有效
        }

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userNewListGet(mParams);
        loadData();

    }

    /**
     *
     * @param modifyTime    更新时间（该值用于分批次获取数据）
      */
    public void onLoadMore(String modifyTime, String searchKey, int gender, int timeGap) {
        //分页
        mCurrentPage++;
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.new.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token")); // 用户id
        mParams.put("longitude", mLongitude); // 经度
        mParams.put("latitude", mLatitude); // 纬度
        mParams.put("pages", mCurrentPage);// 页数
        mParams.put("address", null);// 用户地址
        mParams.put("searchKey", searchKey);// 查询关键字
        mParams.put("gender", gender);
        if (timeGap != 0) {
            mParams.put("timeGap", timeGap);//  上线时间频率  ，此参数不为0有效
        }
        // modifyTime is added before signing so the signature covers it; only onLoadMore requests
        // carry this key.
        mParams.put("modifyTime", modifyTime);// 更新时间（该值用于分批次获取数据）

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userNewListGet(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A clone is enqueued because a Retrofit call can be executed only once. The callback
        // drops unsuccessful HTTP responses, which reach neither onSuccess nor onFail.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserNewList>() {
            @Override
            public void onResponse(Response<UserNewList> response, Retrofit retrofit) {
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
