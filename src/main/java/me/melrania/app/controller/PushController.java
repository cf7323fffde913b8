/*
 * Registers or updates this device's push id with the server for the stored user, sending the
 * device type as ANDROID. Here setParams only prepares the signed call and sends nothing. A caller
 * must call loadData afterwards, which sends a clone of the prepared call and forwards the result
 * to the API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.Push;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * PushController.java
 *
 * 推送控制层
 */
public class PushController extends BaseController<Push> {

    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * The signature covers method, userId, pushId, deviceType and whatever resetParams added. sign
     * is put into the map only after signing, so it is not part of its own input.
     */
    public void setParams(String pushId) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.push.device.add.or.update");
        mParams.put("userId", SharedPreferencesUtils.getInstance().getInt("token"));
        mParams.put("pushId", pushId);
        mParams.put("deviceType", "ANDROID");
        // If signing throws IOException, the trace is printed and the call is built with an empty
        // sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch(IOException e) {
            e.printStackTrace();
        }
        this.mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().push(mParams);
    }

    @Override
    public void loadData() {
        // Each loadData clones the prepared call, so the same registration can be sent again
        // without rebuilding it in setParams.
        this.mCloneResponseCallBack = mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<Push>() {
            @Override
            public void onResponse(Response<Push> response, Retrofit retrofit) {
                // Non-successful responses, and failures with a null or empty message, reach
                // neither callback method.
                if(mApiCallBack != null && response != null && response.isSuccess()) {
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
