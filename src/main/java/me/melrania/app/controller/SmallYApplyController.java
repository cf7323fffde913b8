/*
 * Submits a 小Y application for the stored user, carrying a name, identity number, identity card
 * picture and label. setParams builds and signs the parameter map, creates the call and sends it
 * at once through loadData, which passes the parsed result to the API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.SmallYApply;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * SmallYApplyController.java
 *
 * 小Y申请
 */
public class SmallYApplyController extends BaseController<SmallYApply> {

    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * All four arguments are put into the map even when null or empty, so each one is part of the
     * signature.
     */
    public void setParams(String name, String identityNumber, String identityCardPic, String label) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.small.y.apply");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("name", name);
        mParams.put("identityNumber", identityNumber);
        mParams.put("identityCardPic", identityCardPic);
        mParams.put("label", label);
        // If signing throws IOException, the trace is printed and the application is sent with an
        // empty sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch(IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        this.mResponseCallBack = CustomApplication.getRequestService().smallYApply(mParams);
        this.loadData();
    }

    @Override
    public void loadData() {
        // The stored call is cloned because a Retrofit call can be executed only once.
        this.mCloneResponseCallBack = this.mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<SmallYApply>() {
            @Override
            public void onResponse(Response<SmallYApply> response, Retrofit retrofit) {
                // Unsuccessful responses notify no callback.
                if(SmallYApplyController.this.mApiCallBack != null && response != null && response.isSuccess()) {
                    SmallYApplyController.this.mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures whose message is null or empty are dropped.
                if(StringUtils.notEmpty(t.getMessage())) {
                    SmallYApplyController.this.mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
