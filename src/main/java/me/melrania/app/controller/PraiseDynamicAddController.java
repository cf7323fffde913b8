/*
 * Sends one signed praise for a dynamic, naming the stored user as praiseUserId and the
 * caller-given beenPraiseUserId, and passes the PraiseDynamicAdd body to mApiCallBack. setParams
 * builds and signs the map and then runs loadData, which enqueues a clone of the stored call.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.PraiseDynamicAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PraiseDynamicAddController extends BaseController<PraiseDynamicAdd> {
    private HashMap<String, Object> mParams = new HashMap();

    public void setParams(int dynamicId, int praiseNumber, int beenPraiseUserId) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.praise.dynamic.add");
        // The giver is always the stored "token" user; only the receiver comes from the caller.
        mParams.put("praiseUserId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("dynamicId", dynamicId);
        // praiseNumber is put as given with no range check, so zero or negative values are sent
        // unchanged.
        mParams.put("praiseNumber", praiseNumber);
        mParams.put("beenPraiseUserId", beenPraiseUserId);
        String sign = "";
        try {
            // Signing covers dynamicId, praiseNumber and both user ids; if it throws, the sign
            // stays empty and the request still goes out.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().addPraise(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<PraiseDynamicAdd>() {
            @Override
            public void onResponse(Response<PraiseDynamicAdd> response, Retrofit retrofit) {
                if (mApiCallBack != null) {
                    if (response != null && response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null && t != null ) {
                    if (StringUtils.notEmpty(t.getMessage())) {
                        mApiCallBack.onFail(t.getMessage());
                    }
                }
            }
        });
    }
}
