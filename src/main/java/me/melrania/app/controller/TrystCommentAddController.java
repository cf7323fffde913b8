/*
 * Posts a comment on an order through "yc.tryst.orders.comment.add". setParams puts the stored
 * user id, the order number and the comment text into mParams, signs them, creates the call and
 * runs loadData straight away, so each setParams call sends one request. loadData enqueues a clone
 * and forwards a successful body or the failure message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.TrystOrdersCommentAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 增加美人心评论
 */
public class TrystCommentAddController extends
		BaseController<TrystOrdersCommentAdd> {

	/**
	 * Cleared on each setParams so only this request's keys are signed.
	 */
	private HashMap<String, Object> mParams = new HashMap<String, Object>();

	/**
	 * 设置参数
	 * 
	 * @param orderNo
	 *            订单号
	 */
	public void setParams(String orderNo, String content) {
		mParams.clear();
		this.resetParams(mParams);
		mParams.put("method", "yc.tryst.orders.comment.add");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("orderNo", orderNo);
		mParams.put("content", content);

		String sign = "";
		try {
			// Must follow all puts. If it throws, the comment is still sent with sign as
			// initialized.
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);

		mResponseCallBack = CustomApplication.getRequestService()
				.trystOrdersCommentAdd(mParams);
		loadData();
	}

	@Override
	public void loadData() {

		// Cloning keeps mResponseCallBack executable again, since a Retrofit call can run only
		// once.
		mCloneResponseCallBack = mResponseCallBack.clone();
		mCloneResponseCallBack
				.enqueue(new Callback<TrystOrdersCommentAdd>() {

					@Override
					public void onResponse(Response<TrystOrdersCommentAdd> response, Retrofit retrofit) {
						if (mApiCallBack != null && response != null
								&& response.isSuccess()) {
							mApiCallBack.onSuccess(response.body());
						}
					}

					@Override
					public void onFailure(Throwable msg) {
						// Only a non-empty failure message reaches onFail.
						if (mApiCallBack != null && StringUtils.notEmpty(msg.getMessage())) {
							mApiCallBack.onFail(msg.getMessage());
						}
					}
				});
	}

}
