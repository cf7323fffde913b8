/*
 * Fetches the user's contact list along with follower and following counts. Despite its name,
 * setParams builds and signs the parameter map, creates the Retrofit call and sends it immediately
 * through loadData. The outcome reaches mApiCallBack only for a successful response or a failure
 * with a message.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserContactGet;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 获取联系人列表及粉丝、关注数
 */
public class UserContactGetController extends BaseController<UserContactGet> {
    /**
     * Cleared and refilled on each setParams call, so only the current user id and location are
     * signed.
     */
    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * 立即发送
     */
    public void setParams() {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.contact.get");
        // The user id is read from shared preferences under the token key at call time, not passed
        // in.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));// 用户id
        mParams.put("longitude", mLongitude);// 经度
        mParams.put("latitude", mLatitude);// 纬度

        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            // The signature covers method, userId, longitude, latitude and the reset base params.
            // On IOException, sign stays empty and the request still goes out.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userContactGet(mParams);
        // Sent at once. Calling loadData later resends the same prepared call.
        loadData();
    }

    @Override
    public void loadData() {
        // A clone is executed each time because a Retrofit Call runs only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserContactGet>() {
            @Override
            public void onResponse(Response<UserContactGet> response, Retrofit retrofit) {
                // Non-success responses and a missing listener produce no callback.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure with a null or empty message is not reported.
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
