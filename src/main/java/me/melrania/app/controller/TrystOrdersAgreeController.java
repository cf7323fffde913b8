/*
 * Accepts an order through "yc.tryst.orders.agree". setParams builds a signed map of the stored
 * user id and the order number, stores the call and runs loadData immediately. loadData enqueues a
 * clone and forwards the body of a successful response, or a non-empty failure message, to
 * mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.TrystOrdersAgree;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 同意美人心订单
 */
public class TrystOrdersAgreeController extends
		BaseController<TrystOrdersAgree> {

	/**
	 * Cleared on every setParams so only this order's keys are signed.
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
		mParams.put("method", "yc.tryst.orders.agree");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("orderNo", orderNo);

		String sign = "";
		try {
			// Must run after every put and before "sign" is added. On IOException the request is
			// sent with sign as initialized.
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);

		mResponseCallBack = CustomApplication.getRequestService()
				.trystOrdersAgree(mParams);
		loadData();
	}

	@Override
	public void loadData() {

		// A clone is enqueued because a Retrofit call can run only once.
		mCloneResponseCallBack = mResponseCallBack.clone();
		mCloneResponseCallBack.enqueue(new Callback<TrystOrdersAgree>() {

			@Override
			public void onResponse(Response<TrystOrdersAgree> response, Retrofit retrofit) {
				// Non-success responses trigger neither callback method.
				if (mApiCallBack != null && response != null
						&& response.isSuccess()) {
					mApiCallBack.onSuccess(response.body());
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (mApiCallBack != null && t != null
						&& StringUtils.notEmpty(t.getMessage())) {
					mApiCallBack.onFail(t.getMessage());
				}
			}
		});
	}

}
