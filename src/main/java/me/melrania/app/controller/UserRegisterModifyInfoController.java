/*
 * Submits profile details for a newly registered user: avatar URL, nickname, gender and birthday,
 * tied to the user id read from preferences under "token". setParams refills and signs mParams
 * with mGoogleSc, stores the Retrofit call from userRigisterInfo and starts it with loadData. When
 * mApiCallBack is set, the asynchronous callback forwards successful bodies and failures with a
 * non-empty message to it.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserRegisterModifyInfo;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserRegisterModifyInfoController extends BaseController<UserRegisterModifyInfo> {

    private HashMap<String, Object> mParams = new HashMap<>();


    public void setParams(String headImageUrl, String nickName, int gender, String birthday) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.register.modify.info");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token")); //用户id
        mParams.put("headImageUrl", headImageUrl); // 用户头像url
        mParams.put("nickName", nickName);//用户的昵称
        // gender is an int boxed into the map. birthday is passed on as the caller's string, with
        // no formatting done here.
        mParams.put("gender", gender);//性别
        mParams.put("birthday", birthday);//  用户生日
        //使用方法签名  BaseApiUtil.signTopRequestNew方法
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().userRigisterInfo(mParams);
        loadData();
    }


    @Override
    public void loadData() {
        // A fresh clone is enqueued on each loadData call because a Retrofit call cannot be
        // executed twice. setParams must have set mResponseCallBack before this runs.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserRegisterModifyInfo>() {
            @Override
            public void onResponse(Response<UserRegisterModifyInfo> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null) {
                    if (response.isSuccess()) {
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
