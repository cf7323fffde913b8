/*
 * Shows a paged list of topics in the base class's recycler view, loading them through a
 * TopicGetListController that reports back to this fragment as its ApiCallBack. When the activity
 * is created, the adapter is set up and the first page is requested. Pull-to-refresh resets
 * mRefreshId to 0 and reloads, while load-more sends the current mRefreshId. In onSuccess,
 * mRefreshId being 0 marks a fresh first page: the list and adapter are cleared and the first
 * topic's id is kept, and later pages are appended. Load-more is switched off whenever a request
 * starts and switched back on only by the response's hasNext flag.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.TopicListAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.Topic;
import me.melrania.app.bean.TopicGetList;
import me.melrania.app.controller.TopicGetListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

/**
 * 话题列表
 */
public class TopicListFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<TopicGetList> {

    /**
     * Created lazily in setUpViewComponent and kept across calls, so onDestroy can cancel its
     * request.
     */
    private TopicGetListController mTopicGetListController;
    /**
     * Holds the same topics as the adapter: it is cleared and appended at the same points in
     * onSuccess.
     */
    private ArrayList<Topic> mDataList = new ArrayList<>();
    /**
     * Zero means the next successful response replaces the list; otherwise it holds the id of the
     * first topic from the last refresh, which is what every load-more sends. For example, if a
     * refresh returns topics whose first id is 57, each following onDataMore calls onLoadMore(57).
     */
    private int mRefreshId;

    public static TopicListFragment newInstance() {
        return new TopicListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than at view creation because it uses mRecycleView, which the base
        // class provides.
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (null == mTopicGetListController) {
            mTopicGetListController = new TopicGetListController();
        }
        // Re-registers this fragment as the callback even when the controller already exists, so
        // results always come to onSuccess or onFail here.
        mTopicGetListController.setApiCallBack(this);
        mBaseRecyclerViewAdapter = new TopicListAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        mTopicGetListController.onLoadRefresh();
    }

    @Override
    public void onDataRefresh() {
        // Reset before requesting so that onSuccess treats the reply as a fresh first page and
        // clears the old items.
        mRefreshId = 0;
        // Turned off while the request is pending, so a second load-more cannot start before
        // onSuccess sets it again from hasNext.
        isCanLoadMore(false);
        if (null != mTopicGetListController) {
            mTopicGetListController.onLoadRefresh();
        }
    }

    @Override
    public void onDataMore() {
        isCanLoadMore(false);
        if (null != mTopicGetListController) {
            mTopicGetListController.onLoadMore(mRefreshId);
        }
    }

    @Override
    public void onSuccess(TopicGetList topicGetList) {
        // Starts from off, so a reply without a topicGetListResponse leaves load-more disabled.
        isCanLoadMore(false);
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (null != topicGetList) {
            if (null != topicGetList.topicGetListResponse) {
                if (topicGetList.topicGetListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (null != topicGetList.topicGetListResponse.topics) {
                    if (mRefreshId == 0) {
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                        // If a refresh returns no topics, mRefreshId stays 0 and the next reply
                        // still replaces the list.
                        if (topicGetList.topicGetListResponse.topics.size() > 0) {
                            mRefreshId = topicGetList.topicGetListResponse.topics.get(0).id;
                        }
                    }
                    mDataList.addAll(topicGetList.topicGetListResponse.topics);
                    // Inserted at the current item count, so new topics go after the existing
                    // ones.
                    mBaseRecyclerViewAdapter.addItems(topicGetList.topicGetListResponse.topics, mBaseRecyclerViewAdapter.getItemCount());
                }
            } else if (null != topicGetList.errorResponse && StringUtils.notEmpty(topicGetList.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mRecycleView, topicGetList.errorResponse.subMsg);
            }
        } else {
            // A null result is reported as a network error.
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }

    }

    @Override
    public void onFail(String error) {
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Guarded because the reply can arrive when there is no view left to show the toast on.
        if (null != mRecycleView) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTopicGetListController) {
            // Cancels any outstanding list request when the fragment is destroyed.
            mTopicGetListController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing uses the simple class name as the page name, and the
        // onPageStart/onPageEnd calls in onResume and onPause come in pairs.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

}
