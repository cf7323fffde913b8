/*
 * Fetches the stored user's coupon list with a signed yc.coupon.get.list request that is sent as
 * soon as setParams runs. It passes the CouponGetList body or a non-empty failure message to the
 * registered API callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.CouponGetList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CouponGetListController extends BaseController<CouponGetList> {

    public HashMap<String, Object> mParams = new HashMap<>();

    /**
     * No paging fields are sent, unlike the paged list controllers; beyond the reset parameters,
     * each call carries only method, userId and sign.
     */
    public void setParams() {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.coupon.get.list");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService()
                .couponGetList(mParams);
        loadData();
    }

    @Override
    public void loadData() {
        // Cloning lets loadData resend the request without calling setParams again.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<CouponGetList>() {
            @Override
            public void onResponse(Response<CouponGetList> response, Retrofit retrofit) {
                if (mApiCallBack != null && response != null && response.isSuccess()) {
                    // mApiCallBack is read when the response arrives, not when the request is
                    // sent.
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
