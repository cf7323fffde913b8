/*
 * Sends a signed InviteGet request for the stored user and delivers the result to mApiCallBack.
 * setParams must be called to start a request: it builds and signs mParams, creates the call and
 * then runs loadData. loadData sends a clone, so the same call can be sent again later.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.InviteGet;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class InviteGetController extends BaseController<InviteGet> {
    private HashMap<String, Object> mParams = new HashMap();

    public void setParams() {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.invite.get");
        // The integer stored under "token" is what goes out as userId.
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        String sign = "";
        try {
            // Signing happens before sign is added, over method, userId and whatever resetParams
            // put in; on IOException the sign stays empty.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().inviteGet(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<InviteGet>() {
            @Override
            public void onResponse(Response<InviteGet> response, Retrofit retrofit) {
                if (mApiCallBack != null) {
                    if (response != null && response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());
                    }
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
