/*
 * Submits the user's editable profile fields in one signed request and reports the UserInfoModify
 * result to mApiCallBack. setParams rebuilds mParams from scratch, signs it, stores the call and
 * calls loadData. loadData sends a clone of that call and forwards only bodies with a successful
 * status or non-empty failure messages.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.UserInfoModify;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ModifyUserInfoController extends BaseController<UserInfoModify> {
    private HashMap<String, Object> mParams = new HashMap();

    /**
     * All twelve fields are put on every call, whatever their values; HashMap accepts null, so a
     * null argument is stored as a null entry and reaches both the signer and the request map that
     * way.
     */
    public void setParams(String introduce, String nickName, String birthday, String headImageUrl, String backgroundImageUrl, String label, String profession, String oftenPlace, String hobby, String signature, String address, String note) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.user.modify.info");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("introduce", introduce);
        mParams.put("nickName", nickName);
        mParams.put("birthday", birthday);
        mParams.put("headImageUrl", headImageUrl);
        mParams.put("backgroundImageUrl", backgroundImageUrl);
        mParams.put("label", label);
        mParams.put("profession", profession);
        mParams.put("oftenPlace", oftenPlace);
        mParams.put("hobby", hobby);
        mParams.put("signature", signature);
        mParams.put("address", address);
        mParams.put("note", note);
        String sign = "";
        try {
            // The sign covers userId and all twelve fields; an IOException leaves it empty and the
            // request is sent anyway.
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().modifyInfo(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Cloning keeps mResponseCallBack unsent, so loadData can resend the same update.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<UserInfoModify>() {
            @Override
            public void onResponse(Response<UserInfoModify> response, Retrofit retrofit) {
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
