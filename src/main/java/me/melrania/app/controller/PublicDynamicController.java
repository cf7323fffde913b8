/*
 * Sends a signed request that publishes a post under a topic, with the current position and
 * optional material JSON, and passes the parsed result to the registered API callback. setParams
 * fills the shared parameter map, signs it, creates the call through the request service and
 * immediately runs loadData, which sends a copy of that call.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.PublishDynamic;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * PublicDynamicController.java
 *
 * 发布动态
 */
public class PublicDynamicController extends BaseController<PublishDynamic> {

    /**
     * The map is reused for every request and cleared before each build, so no key from an earlier
     * call reaches the signature or the request.
     */
    public HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(int topicId, String content, String materialJson) {
        this.mParams.clear();
        resetParams(mParams);
        this.mParams.put("method", "yc.dynamic.publish");
        this.mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        this.mParams.put("longitude", mLongitude);
        this.mParams.put("latitude", mLatitude);
        this.mParams.put("topicId", topicId);
        this.mParams.put("content", content);
        // materialJson is added only when it is non-empty, so it counts toward the signature only
        // in that case.
        if (StringUtils.notEmpty(materialJson)) {
            this.mParams.put("materialJson", materialJson);
        }
        // If signing throws IOException, the stack trace is printed and the request still goes out
        // with an empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.mParams.put("sign", sign);
        // materialJson is removed after signing and passed to publicDynamic as a separate
        // argument. The map that is sent therefore carries sign but not materialJson.
        this.mParams.remove("materialJson");
        this.mResponseCallBack = CustomApplication.getRequestService().publicDynamic(this.mParams, materialJson);
        this.loadData();
    }

    @Override
    public void loadData() {
        // A Retrofit call can run only once. Cloning the stored call lets loadData be repeated
        // with the same parameters.
        this.mCloneResponseCallBack = this.mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<PublishDynamic>() {
            @Override
            public void onResponse(Response<PublishDynamic> response, Retrofit retrofit) {
                // Only successful responses reach onSuccess. An unsuccessful response notifies no
                // callback.
                if (PublicDynamicController.this.mApiCallBack != null && response != null && response.isSuccess()) {
                    PublicDynamicController.this.mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures whose message is null or empty are not forwarded.
                if (PublicDynamicController.this.mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    PublicDynamicController.this.mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
