/*
 * Pages through order comments via "yc.tryst.orders.comment.list". The only entry point is
 * onLoadMore. It increments mCurrentPage, builds and signs mParams with the stored user id, page
 * and refreshId, stores the call and runs loadData. loadData enqueues a clone and forwards the
 * body or the error message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.TrystOrdersCommentList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 美人心点评列表
 */
public class TrystOrdersCommentListController extends
		BaseController<TrystOrdersCommentList> {

	/**
	 * Begins at 0 and is incremented before each request, so the first onLoadMore sends page 1 and
	 * the next sends 2. No method in this class sets it back to 0.
	 */
	private int mCurrentPage;
	private HashMap<String, Object> mParams = new HashMap<String, Object>();

	@Override
	public void loadData() {

		// Cloning lets loadData run again on the same stored call, since a Retrofit call executes
		// only once.
		mCloneResponseCallBack = mResponseCallBack.clone();
		mCloneResponseCallBack
				.enqueue(new Callback<TrystOrdersCommentList>() {

					@Override
					public void onResponse(Response<TrystOrdersCommentList> response, Retrofit retrofit) {
						if (mApiCallBack != null && response != null
								&& response.isSuccess()) {
							mApiCallBack.onSuccess(response.body());
						}
					}

					@Override
					public void onFailure(Throwable msg) {
						// Failures with a null Throwable or an empty message are not reported.
						if (mApiCallBack != null && msg != null
								&& StringUtils.notEmpty(msg.getMessage())) {
							mApiCallBack.onFail(msg.getMessage());
						}
					}
				});
	}

	public void onLoadMore(int refreshId) {

		mCurrentPage++;
		// Cleared after the counter moves, so the new page value and refreshId are the only
		// request-specific keys signed.
		mParams.clear();
		this.resetParams(mParams);
		mParams.put("method", "yc.tryst.orders.comment.list");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("pages", mCurrentPage);
		mParams.put("refreshId", refreshId);

		String sign = "";
		try {
			// Covers all entries put so far. If it throws, the request is sent with sign as
			// initialized.
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);
		mResponseCallBack = CustomApplication.getRequestService()
				.trystOrdersCommentList(mParams);
		loadData();
	}

}
