/*
 * Sends several praises at once as one JSON string and passes the PraiseDynamicAdds body to
 * mApiCallBack. setParams signs the map with the JSON in it. It then moves the JSON out of the map
 * into its own argument of addPraises, before loadData enqueues a clone of the call.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.PraiseDynamicAdds;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PraiseDynamicAddsController extends BaseController<PraiseDynamicAdds> {
    private HashMap<String, Object> mParams = new HashMap();

    public void setParams(String praiseJson) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.praise.dynamic.adds");
        // praiseJson must be in the map while signing, so the sign covers it.
        mParams.put("praiseJson", praiseJson);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        // Removing it after signing keeps the JSON out of the map while it travels as a separate
        // argument, so the sign still matches it; removing it before signing would leave the JSON
        // outside the sign.
        mParams.remove("praiseJson");
        mResponseCallBack = CustomApplication.getRequestService().addPraises(mParams, praiseJson);
        loadData();
    }

    @Override
    public void loadData() {
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<PraiseDynamicAdds>() {
            @Override
            public void onResponse(Response<PraiseDynamicAdds> response, Retrofit retrofit) {
                if (mApiCallBack != null) {
                    if (response != null && response.isSuccess()) {
                        mApiCallBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mApiCallBack != null && t != null ) {
                    if (StringUtils.notEmpty(t.getMessage())) {
                        mApiCallBack.onFail(t.getMessage());
                    }
                }
            }
        });
    }
}
