/*
 * Prepares signed requests for a user dynamic list page by page and sends them through loadData.
 * onLoadRefresh and onLoadMore only build mParams, sign it and store the call in
 * mResponseCallBack; they send nothing, so the caller must call loadData after each. mCurrentPage
 * is shared between them: refresh sets it to 0 and each load-more raises it by one.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.Profile;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ProfileController extends BaseController<Profile> {
    private int mCurrentPage = 0;
    private HashMap<String, Object> mParams = new HashMap();

    public void onLoadRefresh(String refreshId) {
        mCurrentPage = 0;
        // mParams is not cleared here, so entries from an earlier call stay unless resetParams or
        // a later put replaces them.
        resetParams(mParams);
        mParams.put("method", "yc.user.dynamic.list");
        // Only refresh puts userId; onLoadMore does not, so a load-more carries whatever userId an
        // earlier refresh left in the map, if resetParams keeps it.
        mParams.put("userId",  SharedPreferencesUtils.getInstance().getInt("token"));
        mParams.put("pages", mCurrentPage);
        mParams.put("refreshId", refreshId);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, "YOUR_SIGN_SECRET", false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().getUserDynamicList(mParams);
    }


    public void onLoadMore(String refreshId) {
        // After a refresh, the first load-more sends pages 1 and the next sends 2.
        mCurrentPage ++;
        resetParams(mParams);
        mParams.put("method", "yc.user.dynamic.list");
        mParams.put("pages", mCurrentPage);
        mParams.put("refreshId", refreshId);
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, "YOUR_SIGN_SECRET", false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        mResponseCallBack = CustomApplication.getRequestService().getUserDynamicList(mParams);
    }

    @Override
    public void loadData() {
        // Cloning lets loadData resend the stored request without rebuilding it.
        mCloneResponseCallBack = mResponseCallBack.clone();
        mCloneResponseCallBack.enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(final Response<Profile> response, Retrofit retrofit) {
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
