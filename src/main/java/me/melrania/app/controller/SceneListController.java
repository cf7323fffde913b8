/*
 * Pages through scene posts near a given position. onLoadRefresh starts at page 0 with sceneId 0.
 * onLoadMore advances the page counter and sends the caller's sceneId. Both clear, rebuild and
 * sign the shared map with the supplied coordinates, then call loadData, which sends a clone of
 * the call and forwards the result to the API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.SceneList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * SceneListController.java
 *
 * 场景动态列表
 */
public class SceneListController extends BaseController<SceneList> {

    /**
     * Zero-based page counter and the only state kept between loads. For example, a refresh
     * followed by three onLoadMore calls sends pages 0, 1, 2 and 3.
     */
    private int mCurrentPage;
    private HashMap<String, Object>mParams = new HashMap<>();

    /**
     * The coordinates come from the arguments, so each refresh can query whatever position the
     * caller passes.
     */
    public void onLoadRefresh(double longitude, double latitude) {
        mParams.clear();
        resetParams(mParams);
        mCurrentPage = 0;
        mParams.put("method", "yc.scene.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        // A refresh always sends sceneId 0. Only onLoadMore sends a caller-supplied id.
        mParams.put("sceneId", 0);
        mParams.put("longitude", longitude);
        mParams.put("latitude", latitude);
        mParams.put("pages", mCurrentPage);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().getSceneList(mParams);
        loadData();
    }

    public void onLoadMore(int sceneId, double longitude, double latitude) {
        mParams.clear();
        resetParams(mParams);
        // The counter is incremented while the request is built, whatever the previous response
        // was. A refresh sets it back to 0.
        mCurrentPage += 1;
        mParams.put("method", "yc.scene.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("sceneId", sceneId);
        mParams.put("longitude", longitude);
        mParams.put("latitude", latitude);
        mParams.put("pages", mCurrentPage);
        // If signing throws IOException, the trace is printed and the page is requested with an
        // empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().getSceneList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Cloning lets each load run a fresh copy, because a Retrofit call can be executed only
        // once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<SceneList>() {
            @Override
            public void onResponse(Response<SceneList> response, Retrofit retrofit) {
                // Only successful responses reach onSuccess.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure reaches onFail only when its message is non-empty.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
