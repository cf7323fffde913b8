/*
 * Declines an order through "yc.tryst.orders.disagree". setParams puts the stored user id and the
 * order number into mParams, signs the map, stores the call and runs loadData at once. loadData
 * enqueues a clone and forwards a successful body, or a failure with a non-empty message, to
 * mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.TrystOrdersDisagree;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 拒绝美人心订单
 */
public class TrystOrdersDisagreeController extends
		BaseController<TrystOrdersDisagree> {

	/**
	 * Cleared first in setParams so nothing from an earlier order is signed or sent.
	 */
	private HashMap<String, Object> mParams = new HashMap<String, Object>();

	/**
	 * 设置参数
	 * 
	 * @param orderNo
	 *            订单号
	 */
	public void setParams(String orderNo) {
		mParams.clear();
		this.resetParams(mParams);
		mParams.put("method", "yc.tryst.orders.disagree");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("orderNo", orderNo);

		String sign = "";
		try {
			// Runs after all puts because "sign" must not be part of its own input. If it throws,
			// the request still goes out with sign as initialized.
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);

		mResponseCallBack = CustomApplication.getRequestService()
				.trystOrdersDisagree(mParams);
		loadData();
	}

	@Override
	public void loadData() {

		// A Retrofit call executes once, so a clone is enqueued and mResponseCallBack stays
		// reusable.
		mCloneResponseCallBack = mResponseCallBack.clone();
		mCloneResponseCallBack
				.enqueue(new Callback<TrystOrdersDisagree>() {

					@Override
					public void onResponse(Response<TrystOrdersDisagree> response, Retrofit retrofit) {
						// Responses without a success status are passed to neither callback
						// method.
						if (mApiCallBack != null && response != null
								&& response.isSuccess()) {
							mApiCallBack.onSuccess(response.body());
						}
					}

					@Override
					public void onFailure(Throwable t) {
						if (mApiCallBack != null
								&& t != null
								&& StringUtils.notEmpty(t.getMessage())) {
							mApiCallBack.onFail(t.getMessage());
						}
					}
				});
	}

}
