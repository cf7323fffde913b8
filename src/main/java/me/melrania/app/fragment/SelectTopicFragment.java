/*
 * Shows a paged list of topics and lets the user pick one. A controller fetches the pages and
 * reports back through onSuccess and onFail, which fill both the adapter and a parallel mDataList.
 * Tapping a row posts that topic's name and id on the default EventBus and finishes the host
 * activity. mRefreshId also acts as a mode flag: zero means the next response replaces the list,
 * and nonzero means it is appended. Its value, the first topic id of the latest refresh, is the
 * anchor passed to onLoadMore.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.SelectTopicAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.Topic;
import me.melrania.app.bean.TopicGetList;
import me.melrania.app.controller.TopicGetListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.SelectTopicParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * @Description: 选择话题
 */

public class SelectTopicFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<TopicGetList> {

    /**
     * Holds the topics in the same order as the adapter's items, so a click position can index the
     * right Topic; onSuccess clears and appends to both together.
     */
    private ArrayList<Topic> mDataList = new ArrayList<>();

    // 下拉刷新的记录id
    private int mRefreshId;

    /**
     * Created lazily in setUpViewComponent; the null checks elsewhere cover calls that arrive
     * before it exists.
     */
    private TopicGetListController mTopicListController;

    public static SelectTopicFragment newInstance() {
        return new SelectTopicFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because mRecycleView must already exist; this also starts the first load while
        // mRefreshId is still 0, so that response fills an empty list.
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mBaseRecyclerViewAdapter = new SelectTopicAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        // 下拉刷新
        if (mTopicListController == null) {
            mTopicListController = new TopicGetListController();
        }
        // The callback has to be attached before onLoadRefresh, otherwise the first response would
        // not reach onSuccess or onFail.
        mTopicListController.setApiCallBack(this);
        mTopicListController.onLoadRefresh();

        mBaseRecyclerViewAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... objects) {
                // Relies on mDataList matching the adapter's order, which onSuccess keeps by
                // changing both at once.
                Topic topic = mDataList.get(position);
                SelectTopicParam param = new SelectTopicParam();
                param.name = topic.name;
                param.id = topic.id;
                EventBus.getDefault().post(param);
                // The selection travels only through the posted event; the screen closes straight
                // after posting it.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDataRefresh() {
        // Resetting to 0 makes the next onSuccess clear the list and record a new anchor id.
        mRefreshId = 0;
        // Load-more stays off while this request is in flight; onSuccess turns it back on only
        // when the response says hasNext.
        isCanLoadMore(false);
        if (mTopicListController != null) {
            mTopicListController.onLoadRefresh();
        }
    }

    @Override
    public void onDataMore() {
        isCanLoadMore(false);
        if (mTopicListController != null) {
            mTopicListController.onLoadMore(mRefreshId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are keyed by the same simple class name, so this call pairs with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onSuccess(TopicGetList topicGetList) {
        // Switched off first so that every path through the response leaves it off unless hasNext
        // is true.
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (topicGetList != null) {
            if (topicGetList.topicGetListResponse != null) {
                if (topicGetList.topicGetListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (topicGetList.topicGetListResponse.topics != null) {
                    // Example: a refresh returns topics with ids 42 and 41, so mRefreshId becomes
                    // 42; later pages are appended and onDataMore sends 42. An empty refresh
                    // leaves it at 0, so the next response clears again.
                    if (mRefreshId == 0) {
                        // 下拉刷新，清空数据
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                        if (topicGetList.topicGetListResponse.topics.size() > 0) {
                            mRefreshId = topicGetList.topicGetListResponse.topics.get(0).id;
                        }
                    }
                    mDataList.addAll(topicGetList.topicGetListResponse.topics);
                    mBaseRecyclerViewAdapter.addItems(topicGetList.topicGetListResponse.topics, mBaseRecyclerViewAdapter.getItemCount());
                } else if (mRefreshId == 0) {
                    // The empty-list message appears only for a refresh; a load-more page with no
                    // topics list shows nothing.
                    ToastUtils.getInstance().showInfo(mRecycleView, "暂时还没有话题");
                }
            } else if (topicGetList.errorResponse != null) {
                if (StringUtils.notEmpty(topicGetList.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, topicGetList.errorResponse.subMsg);
                }
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Guards the toast in case the view is already gone when the failure arrives.
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTopicListController != null) {
            // Cancels any pending request when the fragment is destroyed.
            mTopicListController.cancelRequest();
        }
    }
}
