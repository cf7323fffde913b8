/*
 * Loads pages of carefully chosen users, filtered by search key, gender and online time gap. The
 * two public methods share load, which rebuilds mParams, stores the page number, adds optional
 * keys only when they apply, signs the map, and sends right away through loadData. Results, which
 * also carry hot users per the class comment, are passed to mApiCallBack only on HTTP success.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserCarefullyChosenList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 精选用户列表（附热门用户），按页加载
 */
public class UserCarefullyListController extends BaseController<UserCarefullyChosenList> {
    /**
     * Shared by every request and cleared at the start of load, so optional keys from a previous
     * page do not survive into the next one.
     */
    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * Set to the page being requested before it is sent. onLoadMore adds one to it, so refresh
     * then two loads request pages 0, 1 and 2.
     */
    private int mCurrentPage;

    /**
     * 加载第一页，立即发送
     * @param searchKey 查询关键字
     * @param gender    性别筛选
     * @param timeGap   上线时间段
     */
    public void onLoadRefresh(String searchKey, int gender, int timeGap) {
        load(0, null, searchKey, gender, timeGap);
    }

    /**
     * 加载下一页，立即发送
     * @param modifyTime 更新时间（该值用于分批次获取数据）
     */
    public void onLoadMore(String modifyTime, String searchKey, int gender, int timeGap) {
        // The filters are passed again on every call and are not remembered. Passing different
        // ones continues the page count under new filters.
        load(mCurrentPage + 1, modifyTime, searchKey, gender, timeGap);
    }

    /**
     * Every key must be in place before signing, because the signature is computed over the
     * current map. sign is then added on top.
     */
    private void load(int page, String modifyTime, String searchKey, int gender, int timeGap) {
        mParams.clear();
        resetParams(mParams);
        mCurrentPage = page;
        mParams.put("method", "yc.user.carefully.chosen.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));// 用户id
        mParams.put("longitude", mLongitude);// 经度
        mParams.put("latitude", mLatitude);// 纬度
        mParams.put("pages", mCurrentPage);// 页数
        // searchKey is always put, even when it is null.
        mParams.put("searchKey", searchKey);// 查询关键字
        mParams.put("gender", gender);
        // With timeGap 0 the key is left out of both the request and the signature. With timeGap
        // 3, timeGap=3 is sent.
        if (timeGap != 0) {
            mParams.put("timeGap", timeGap);// 上线时间频率，此参数不为0有效
        }
        // modifyTime is only meaningful past the first page. On refresh it is null and not added
        // at all.
        if (page > 0) {
            mParams.put("modifyTime", modifyTime);// 更新时间
        }

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            // If signing fails with IOException, sign remains empty and the request is still sent.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().getUserCarefullyChosenList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Each send uses a clone of the stored call, since a Retrofit Call cannot be executed
        // twice.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserCarefullyChosenList>() {
            @Override
            public void onResponse(Response<UserCarefullyChosenList> response, Retrofit retrofit) {
                // A null listener, null response or unsuccessful status ends with no callback.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only failures with a non-empty message reach onFail.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
