/*
 * Creates an order through "yc.tryst.orders.add" from the publisher's user id, scene id, start
 * time, duration, channel and coupon key. setParams fills mParams with these values and the stored
 * user id, signs the map, stores the call and immediately calls loadData. loadData enqueues a
 * clone of the call and hands either the parsed body or the failure message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.TrystOrdersAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 生成美人心订单
 */
public class TrystOrdersAddController extends BaseController<TrystOrdersAdd> {

	/**
	 * Cleared at the start of setParams, so a previous order's values never mix into this one.
	 */
	private HashMap<String, Object> mParams = new HashMap<String, Object>();

	/**
	 * 设置参数
	 * 
	 * @param trystUserId
	 *            美人心发布人的userId
	 * @param sceneId
	 *            场景id
	 * @param startTime
	 *            开始时间
	 * @param duration
	 *            时长
	 * @param channel
	 *            渠道号
	 */
	public void setParams(int trystUserId, int sceneId, String startTime,
			int duration, String channel, String couponKey) {
		mParams.clear();
		this.resetParams(mParams);
		mParams.put("method", "yc.tryst.orders.add");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("trystUserId", trystUserId);
		mParams.put("sceneId", sceneId);
		mParams.put("startTime", startTime);
		mParams.put("duration", duration);
		mParams.put("channel", channel);
		// Every argument is put exactly as given, including null strings, since a HashMap accepts
		// null values.
		mParams.put("couponKey", couponKey);

		String sign = "";
		try {
			// Computed over all entries above, so "sign" must be added only afterwards. If it
			// throws, the order is still sent with sign as initialized.
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);

		mResponseCallBack = CustomApplication.getRequestService()
				.trystOrderAdd(mParams);
		loadData();
	}

	@Override
	public void loadData() {

		// Enqueues a clone so the stored call itself is never consumed.
		mCloneResponseCallBack = mResponseCallBack.clone();
		mCloneResponseCallBack.enqueue(new Callback<TrystOrdersAdd>() {

			@Override
			public void onResponse(Response<TrystOrdersAdd> response, Retrofit retrofit) {
				if (mApiCallBack != null && response != null
						&& response.isSuccess()) {
					TrystOrdersAdd body = response.body();
					mApiCallBack.onSuccess(body);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				// A null Throwable or an empty message means mApiCallBack is not told of the
				// failure.
				if (mApiCallBack != null && t != null
						&& StringUtils.notEmpty(t.getMessage())) {
					mApiCallBack.onFail(t.getMessage());
				}
			}
		});
	}

}
