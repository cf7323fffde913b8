/*
 * Publishes a post made of text content, the current location and a material list in JSON.
 * setParams builds and signs the parameter map and prepares the Retrofit call but does not send
 * it. The caller must then call loadData, and may call it again to resend the same prepared
 * request.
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
 * 上传图片后发布动态，由调用者调用 loadData 发送
 */
public class UploadFileController extends BaseController<PublishDynamic> {
    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * @param userId       用户id
     * @param materialJson 素材列表的json
     * @param content      动态内容
     */
    public void setParams(int userId, String materialJson, String content) {
        // The map is cleared and base params are reset so nothing from an earlier post leaks into
        // this signature.
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.dynamic.publish");
        mParams.put("userId", userId);// 用户id
        // mLongitude and mLatitude are taken as they stand when setParams runs. A later location
        // change needs another setParams call.
        mParams.put("longitude", mLongitude);// 经度
        mParams.put("latitude", mLatitude);// 纬度
        mParams.put("materialJson", materialJson);// 素材
        mParams.put("content", content);// 内容

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            // materialJson is still in the map here, so it is part of the signed values.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // sign is added after signing, so it is not itself covered by the signature.
        mParams.put("sign", sign);
        // 素材放在表单里发送，签名已包含它
        mParams.remove("materialJson");
        // The reduced map and materialJson are passed as separate arguments to publicDynamic,
        // which decides how each part is encoded.
        mResponseCallBack = CustomApplication.getRequestService().publicDynamic(mParams, materialJson);
    }

    @Override
    public void loadData() {
        // Calling this before setParams has never run leaves nothing to clone. Each send clones
        // because a Retrofit Call runs only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<PublishDynamic>() {
            @Override
            public void onResponse(Response<PublishDynamic> response, Retrofit retrofit) {
                // Only a non-null, successful response reaches onSuccess. Other outcomes are
                // dropped silently.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures with a null or empty message are not passed to onFail.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
