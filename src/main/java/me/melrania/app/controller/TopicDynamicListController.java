/*
 * Loads the paged dynamics of one topic through "yc.dynamic.topic.list" in three variants: plain,
 * filtered by timeGap, and filtered by nearBy. Each variant has a refresh method that restarts at
 * page 0 and a load-more method that advances the page and adds a refreshId. All six builders
 * share mParams and mCurrentPage. Each one signs the map, stores a new call in mResponseCallBack
 * and then calls loadData. loadData enqueues a clone and passes the body or the error message to
 * mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.DynamicTopicList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 获取某特定话题下的动态
 */
public class TopicDynamicListController extends
		BaseController<DynamicTopicList> {
	/**
	 * Public and shared by all six builders. Each builder clears it first, so for example a
	 * timeGap from a time request is not carried into a later nearBy request or its signature.
	 */
	public  HashMap<String, Object> mParams = new HashMap<String, Object>();
	/**
	 * Sent as "pages". Refresh methods set it to 0 and load-more methods increment it before
	 * sending, so a refresh followed by two load-mores sends 0, 1, 2. All variants share one
	 * counter, and it is not rolled back when a request fails.
	 */
	public int mCurrentPage;

	@Override
	public void loadData() {
		// The stored call is cloned because a Retrofit call can run only once; this lets loadData
		// be called again on the same mResponseCallBack.
		mCloneResponseCallBack = mResponseCallBack.clone();
		mCloneResponseCallBack.enqueue(new Callback<DynamicTopicList>() {

			@Override
			public void onResponse(Response<DynamicTopicList> response,
					Retrofit retrofit) {
				// Non-success responses are passed to neither callback method.
				if (mApiCallBack != null && response != null
						&& response.isSuccess()) {
					DynamicTopicList body = response.body();
					mApiCallBack.onSuccess(body);
				}

			}

			@Override
			public void onFailure(Throwable msg) {
				// A failure whose message is null or empty is not reported.
				if (mApiCallBack != null && msg != null
						&& StringUtils.notEmpty(msg.getMessage())) {
					mApiCallBack.onFail(msg.getMessage());
				}
			}

		});
	}

	public void onLoadRefreshNew(int topicId) {
		mParams.clear();
		// Reset before "pages" is put, so a refresh always asks for page 0.
		mCurrentPage = 0;
		this.resetParams(mParams);
		mParams.put("method", "yc.dynamic.topic.list");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		// Whatever mLongitude and mLatitude hold at this moment are signed and sent.
		mParams.put("longitude", mLongitude);
		mParams.put("latitude", mLatitude);
		mParams.put("pages", mCurrentPage);
		mParams.put("topicId", topicId);

		String sign = "";
		try {
			// Signing must follow every other put, because "sign" is added after it and is not
			// part of the signed input. On IOException the request is sent with sign as
			// initialized.
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);

		mResponseCallBack = CustomApplication.getRequestService()
				.getDynamicTopicList(mParams);
		loadData();
	}

	/**
	 * Asks for the next page. The counter is incremented before it is put, and refreshId goes with
	 * it.
	 */
	public void onLoadMoreNew(int topicId, int refreshId) {
		mParams.clear();
		mCurrentPage++;
		this.resetParams(mParams);
		mParams.put("method", "yc.dynamic.topic.list");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("longitude", mLongitude);
		mParams.put("latitude", mLatitude);
		mParams.put("pages", mCurrentPage);
		mParams.put("topicId", topicId);
		mParams.put("refreshId", refreshId);

		String sign = "";
		try {
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);
		mResponseCallBack = CustomApplication.getRequestService()
				.getDynamicTopicList(mParams);
		loadData();
	}

	/**
	 * Same as onLoadRefreshNew, with mTime added as "timeGap".
	 */
	public void onLoadRefreshTime(int topicId, int mTime) {
		mParams.clear();
		mCurrentPage = 0;
		this.resetParams(mParams);
		mParams.put("method", "yc.dynamic.topic.list");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("longitude", mLongitude);
		mParams.put("latitude", mLatitude);
		mParams.put("pages", mCurrentPage);
		mParams.put("topicId", topicId);
		mParams.put("timeGap", mTime);

		String sign = "";
		try {
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);
		mResponseCallBack = CustomApplication.getRequestService()
				.getDynamicTopicList(mParams);
		loadData();
	}

	/**
	 * Next page of the timeGap variant: increments the page and sends refreshId and timeGap.
	 */
	public void onLoadMoreTime(int topicId, int refreshId, int mTime) {
		mParams.clear();
		mCurrentPage++;
		this.resetParams(mParams);
		mParams.put("method", "yc.dynamic.topic.list");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("longitude", mLongitude);
		mParams.put("latitude", mLatitude);
		mParams.put("pages", mCurrentPage);
		mParams.put("topicId", topicId);
		mParams.put("refreshId", refreshId);
		mParams.put("timeGap", mTime);

		String sign = "";
		try {
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);
		mResponseCallBack = CustomApplication.getRequestService()
				.getDynamicTopicList(mParams);
		loadData();
	}

	/**
	 * Page-0 request of the nearBy variant.
	 */
	public void onLoadRefreshNear(int topicId, int nearBy) {
		mParams.clear();
		mCurrentPage = 0;
		this.resetParams(mParams);
		mParams.put("method", "yc.dynamic.topic.list");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("longitude", mLongitude);
		mParams.put("latitude", mLatitude);
		mParams.put("pages", mCurrentPage);
		mParams.put("topicId", topicId);
		mParams.put("nearBy", nearBy);

		String sign = "";
		try {
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);
		mResponseCallBack = CustomApplication.getRequestService()
				.getDynamicTopicList(mParams);
		loadData();
	}

	/**
	 * Next page of the nearBy variant. The shared counter goes up even if the previous refresh
	 * used another variant.
	 */
	public void onLoadMoreNear(int topicId, int refreshId, int nearBy) {
		mParams.clear();
		mCurrentPage++;
		this.resetParams(mParams);
		mParams.put("method", "yc.dynamic.topic.list");
		mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
		mParams.put("longitude", mLongitude);
		mParams.put("latitude", mLatitude);
		mParams.put("pages", mCurrentPage);
		mParams.put("topicId", topicId);
		mParams.put("refreshId", refreshId);
		mParams.put("nearBy", nearBy);

		String sign = "";
		try {
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);
		mResponseCallBack = CustomApplication.getRequestService()
				.getDynamicTopicList(mParams);
		loadData();
	}

}
