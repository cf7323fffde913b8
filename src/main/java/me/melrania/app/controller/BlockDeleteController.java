/*
 * Sends the yc.block.delete request for a target user in the same way as the block-add controller:
 * clear and rebuild the parameter map, sign it, store the call and enqueue a clone. A 2xx
 * BlockDelete body goes to onSuccess, and a non-empty failure message goes to onFail.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.BlockDelete;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class BlockDeleteController extends BaseController<BlockDelete> {

    public HashMap<String, Object> mParams = new HashMap<>();

    public void setParams(int targetUserId) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.block.delete");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        // targetUserId is one of the signed fields, so it has to be set before signing.
        mParams.put("targetUserId", targetUserId);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .blockDelete(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<BlockDelete>() {
            @Override
            public void onResponse(Response<BlockDelete> response, Retrofit retrofit) {
                // mApiCallBack is read when the response arrives, so a callback set after
                // setParams but before the reply still receives it.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
