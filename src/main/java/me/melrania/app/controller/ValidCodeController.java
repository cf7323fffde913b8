/*
 * Requests a login password for a phone number. The constructor fills mParams once with the base
 * parameters and the method name. setParams adds the phone, signs the map and stores the Retrofit
 * call but does not send it, so callers must call loadData afterwards. loadData enqueues a clone
 * of that call and reports successful bodies, or non-empty failure messages, to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.response.GetLoginPasswordResponse;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ValidCodeController extends BaseController<GetLoginPasswordResponse> {

    private HashMap<String, Object> mParams = new HashMap<String, Object>();

    public ValidCodeController() {
        super.resetParams(mParams);
        mParams.put("method", "yc.get.login.password");
    }

    /**
     * mParams is not cleared here. A second call replaces "phone" and "sign", but the map it signs
     * still holds the previous "sign" entry.
     */
    public void setParams(String phone) {
        String sign = null;
        mParams.put("phone", phone);
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, "YOUR_APP_SECRET", false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().getLoginPassword(mParams);
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<GetLoginPasswordResponse>() {
            @Override
            public void onResponse(Response<GetLoginPasswordResponse> response, Retrofit retrofit) {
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
