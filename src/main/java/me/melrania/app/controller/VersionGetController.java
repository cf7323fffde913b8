/*
 * Fetches version information keyed by mGoogleKey. setParam rebuilds mParam, signs it with
 * mGoogleSc and stores the Retrofit call without starting it. loadData must then be called to
 * enqueue a clone of that call, and its callback reports to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.VersionGet;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class VersionGetController extends BaseController<VersionGet> {

    private HashMap<String, Object> mParam = new HashMap<String, Object>();

    public VersionGetController() {
        mParam = new HashMap<>();
    }

    public void setParam() {
        mParam.clear();
        resetParams(mParam);
        mParam.put("method", "yc.version.get");
        // The app key goes into the signed map, so the signature computed below covers it.
        mParam.put("mAppKey", mGoogleKey);// 用于获取对应的版本信息
        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParam, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParam.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().versionGet(mParam);
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<VersionGet>() {
            @Override
            public void onResponse(Response<VersionGet> response, Retrofit retrofit) {
                // No isSuccess check is made here. onSuccess receives response.body() for any HTTP
                // status, and Retrofit leaves the body null for unsuccessful responses.
                if (mApiCallBack != null && response != null) {
                    mApiCallBack.onSuccess(response.body());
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
