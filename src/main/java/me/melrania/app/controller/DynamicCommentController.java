/*
 * Posts a yc.dynamic.comment.add request with a dynamic id, the comment text and the user being
 * replied to, and passes the decoded body or the failure message to mApiCallBack. setParams
 * clears, refills and signs the map, stores the call from the request service in mResponseCallBack
 * and then runs loadData. loadData enqueues a clone of that call, so setParams must run first.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DynamicCommentAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DynamicCommentController extends BaseController<DynamicCommentAdd> {
    public HashMap<String, Object> mParams = new HashMap<>();
    public void setParams(int dynamicId, String content, int beenCommentUserId) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.dynamic.comment.add");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("dynamicId", dynamicId);
        // content goes into the map unchanged. Whatever text the caller passes is both signed and
        // sent as it is.
        mParams.put("content", content);
        mParams.put("beenCommentUserId", beenCommentUserId);
        String sign = "";
        try {
            // Signed after all other keys are set, so sign is not part of its own input. On
            // IOException the default is sent.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().dynamicCommentAdd(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // A clone is enqueued because a Retrofit call can only be executed once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<DynamicCommentAdd>() {
            @Override
            public void onResponse(Response<DynamicCommentAdd> response, Retrofit retrofit) {
                if( mApiCallBack != null && response != null && response.isSuccess() ){
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // This checks that t is not null before reading its message. A missing or empty
                // message produces no onFail call.
                if(mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
