/*
 * Sends one signed "yc.small.y.modify" request carrying a price and an autoPlaceOrder value, and
 * reports the result to mApiCallBack. setParams fills and signs mParams, stores the new call in
 * mResponseCallBack and at once calls loadData, which enqueues a clone of that call
 * asynchronously.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.SmallYModify;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SmallYModifyController extends BaseController<SmallYModify> {

	/**
	 * Reused by every setParams call and cleared first, so keys from an earlier request never
	 * reach the next signature.
	 */
	private HashMap<String, Object> mParams = new HashMap<String, Object>();

	/**
	 * 设置参数
	 * 
	 */
	public void setParams(int price, int autoPlaceOrder) {
		mParams.clear();
		this.resetParams(mParams);
		mParams.put("method", "yc.small.y.modify");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("price", price);
		mParams.put("autoPlaceOrder", autoPlaceOrder);

		String sign = "";
		try {
			// The signature covers the entries already in the map, so it runs after all other puts
			// and before "sign" is added. On IOException the trace is printed and the request
			// still goes out with sign as initialized.
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);

		mResponseCallBack = CustomApplication.getRequestService()
				.smallYModify(mParams);
		loadData();
	}

	@Override
	public void loadData() {

		// A Retrofit call can be executed only once, so a clone is enqueued and mResponseCallBack
		// stays usable for later loadData calls.
		mCloneResponseCallBack = mResponseCallBack.clone();
		mCloneResponseCallBack.enqueue(new Callback<SmallYModify>() {

			@Override
			public void onResponse(Response<SmallYModify> response,
					Retrofit retrofit) {
				// A response without a success status reaches neither onSuccess nor onFail.
				if (mApiCallBack != null && response != null
						&& response.isSuccess()) {
					mApiCallBack.onSuccess(response.body());
				}
			}

			@Override
			public void onFailure(Throwable msg) {
				if (mApiCallBack != null && StringUtils.notEmpty(msg.getMessage())) {
					mApiCallBack.onFail(msg.getMessage());
				}
			}
		});
	}

}
