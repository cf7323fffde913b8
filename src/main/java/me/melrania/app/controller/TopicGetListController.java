/*
 * Fetches the paged topic list through "yc.topic.get.list"; unlike most requests, it sends no
 * userId. onLoadRefresh restarts at page 0, and onLoadMore asks for the next page together with a
 * refreshId. Both rebuild and sign mParams, replace mResponseCallBack and call loadData. loadData
 * enqueues a clone and forwards the body or the error message to mApiCallBack.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.TopicGetList;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 获取话题列表
 */
public class TopicGetListController extends BaseController<TopicGetList> {

	/**
	 * Starts at 0 and is incremented before each onLoadMore, so the calls after a refresh request
	 * 1, 2, and so on. It is not decremented when a request fails.
	 */
	private int mCurrentPage;
	private HashMap<String, Object> mParams = new HashMap<String, Object>();

	public void onLoadRefresh() {
		mCurrentPage = 0;
		// Clearing drops the previous refreshId and sign before the new map is signed.
		mParams.clear();
		this.resetParams(mParams);
		mParams.put("method", "yc.topic.get.list");
		mParams.put("pages", mCurrentPage);

		String sign = "";
		try {
			// "sign" is put after signing, so the signature covers only method, pages and, on
			// load-more, refreshId.
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);
		mResponseCallBack = CustomApplication.getRequestService()
				.getTopicList(mParams);
		loadData();
	}

	public void onLoadMore(int refreshId) {
		mCurrentPage++;
		mParams.clear();
		this.resetParams(mParams);
		mParams.put("method", "yc.topic.get.list");
		mParams.put("pages", mCurrentPage);
		mParams.put("refreshId", refreshId);

		String sign = "";
		try {
			sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mParams.put("sign", sign);
		mResponseCallBack = CustomApplication.getRequestService()
				.getTopicList(mParams);
		loadData();

	}

	@Override
	public void loadData() {
		// The clone lets the same stored call be enqueued again, since a Retrofit call runs only
		// once.
		mCloneResponseCallBack = mResponseCallBack.clone();
		mCloneResponseCallBack.enqueue(new Callback<TopicGetList>() {

			@Override
			public void onResponse(Response<TopicGetList> response, Retrofit retrofit) {
				if (mApiCallBack != null && response != null
						&& response.isSuccess()) {
					TopicGetList body = response.body();
					mApiCallBack.onSuccess(body);
				}
			}

			@Override
			public void onFailure(Throwable msg) {
				// Failures with a null Throwable or an empty message are not forwarded.
				if (mApiCallBack != null && msg != null
						&& StringUtils.notEmpty(msg.getMessage())) {
					mApiCallBack.onFail(msg.getMessage());
				}
			}
		});
	}

}
