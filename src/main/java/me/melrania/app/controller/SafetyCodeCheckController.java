/*
 * Checks a capital-account safety code for the stored user. setParams signs a map holding the
 * method, userId and safetyCode, creates the call and sends it immediately through loadData.
 * loadData forwards a successful result or a failure message to the API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.SafetyCodeCheck;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SafetyCodeCheckController extends BaseController<SafetyCodeCheck> {

    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * The safety code is placed in the map before signing, so it is covered by the signature and
     * sent as an ordinary parameter.
     */
    public void setParams(String safetyCode) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.capital.account.safety.code.check");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("safetyCode", safetyCode);
        // If signing throws IOException, the trace is printed and the check is sent with an empty
        // sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().safetyCodeCheck(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // The call is cloned because a Retrofit call can be executed only once.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<SafetyCodeCheck>() {
            @Override
            public void onResponse(Response<SafetyCodeCheck> response, Retrofit retrofit) {
                // Unsuccessful responses notify no callback.
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures whose message is null or empty are not forwarded.
                if (StringUtils.notEmpty(t.getMessage())) {
                    mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }

}
