/*
 * Records a reward of amount from the stored user to beenRewardUserId for the post dynamicId.
 * setParams builds and signs the parameter map, creates the call through the request service and
 * sends it immediately through loadData, which forwards the parsed result to the API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.RewardRecordAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * RewardRecordAddController.java
 *
 * 打赏
 */
public class RewardRecordAddController extends BaseController<RewardRecordAdd> {

    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * amount is sent as given, with no range check here, so zero or negative values are signed and
     * sent like any other.
     */
    public void setParams(int beenRewardUserId, int amount, int dynamicId) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.reward.record.add");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("beenRewardUserId", beenRewardUserId);
        mParams.put("amount", amount);
        mParams.put("dynamicId", dynamicId);
        // If signing throws IOException, the trace is printed and the request still goes out with
        // an empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch(IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        this.mResponseCallBack = CustomApplication.getRequestService().reward(mParams);
        this.loadData();
    }

    @Override
    public void loadData() {
        // The call is cloned so loadData can run it again, because a Retrofit call executes only
        // once.
        this.mCloneResponseCallBack = this.mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<RewardRecordAdd>() {
            @Override
            public void onResponse(Response<RewardRecordAdd> response, Retrofit retrofit) {
                // Only successful responses reach onSuccess.
                if(RewardRecordAddController.this.mApiCallBack != null && response != null && response.isSuccess()) {
                    RewardRecordAddController.this.mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures with a null or empty message are not forwarded.
                if(RewardRecordAddController.this.mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    RewardRecordAddController.this.mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
