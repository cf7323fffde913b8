/*
 * Submits a name, an aliPayAccount, a safety code with its repeat, and a phone for the stored user
 * as a signed yc.capital.account.info.add request sent at once. It reports the
 * CapitalAccountInfoAdd body or the failure message to the registered API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.CapitalAccountInfoAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CapitalAccountInfoAddController extends BaseController<CapitalAccountInfoAdd> {

    public HashMap<String, Object> mParams = new HashMap<>();

    /**
     * This method does not compare safetyCode with reSafetyCode; both are signed and sent as
     * given.
     */
    public void setParams(String name, String aliPayAccount, String safetyCode, String reSafetyCode, String phone) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.capital.account.info.add");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("name", name);
        mParams.put("aliPayAccount", aliPayAccount);
        mParams.put("safetyCode", safetyCode);
        mParams.put("reSafetyCode", reSafetyCode);
        mParams.put("phone", phone);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every field above, including both safety codes and the phone, is covered by the
        // signature computed just before.
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .accountInfoAdd(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<CapitalAccountInfoAdd>() {
            @Override
            public void onResponse(Response<CapitalAccountInfoAdd> response, Retrofit retrofit) {
                // A non-2xx reply, such as a server error status, gives no callback; only
                // successful responses deliver a body.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
