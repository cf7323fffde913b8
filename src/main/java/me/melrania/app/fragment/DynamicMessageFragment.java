/*
 * Shows a paged list of dynamic messages in the base fragment's RecyclerView, fetching pages
 * through DynamicMessageListController, which reports back to this fragment's onSuccess and
 * onFail. The first load starts in setUpViewComponent once the activity is created, and
 * pull-to-refresh and load-more call back into the same controller. mRefreshId ties the pages
 * together: it is 0 before a refresh, and after one it holds the id of the first message returned,
 * which every later onLoadMore receives. A response replaces the list when mRefreshId is 0 and is
 * appended otherwise. Load-more is switched off while a request runs and switched back on only
 * when a response reports hasNext.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.DynamicMessageAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.DynamicMessage;
import me.melrania.app.bean.DynamicMessageList;
import me.melrania.app.controller.DynamicMessageListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

/**
 * @ 消息fragment
 */
public class DynamicMessageFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<DynamicMessageList> {

    /**
     * data
     */
    private DynamicMessageListController mMessageListController;
    /**
     * Mirrors the adapter's items; it is cleared and appended under the same conditions as the
     * adapter in onSuccess.
     */
    private ArrayList<DynamicMessage> mDataList = new ArrayList<>();

    /**
     * 0 means the next response replaces the list. Otherwise it is the first message id of the
     * last refresh, passed to onLoadMore for every following page.
     */
    private int mRefreshId;

    public static DynamicMessageFragment newInstance() {
        return new DynamicMessageFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mBaseRecyclerViewAdapter = new DynamicMessageAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        // The controller is reused if it already exists, and the callback is set again each time
        // so responses reach this fragment.
        if (mMessageListController == null) {
            mMessageListController = new DynamicMessageListController();
        }
        mMessageListController.setApiCallBack(this);
        mMessageListController.onLoadRefresh();
    }

    @Override
    public void onDataRefresh() {
        // Load-more stays off until the refresh response arrives, so a page request cannot start
        // alongside the refresh.
        isCanLoadMore(false);
        // Resetting to 0 makes onSuccess treat the coming response as a fresh first page.
        mRefreshId = 0;
        if (mMessageListController != null) {
            mMessageListController.onLoadRefresh();
        }
    }

    @Override
    public void onDataMore() {
        // Switched off so a second load-more cannot start before this page arrives; onSuccess
        // decides whether it comes back on.
        isCanLoadMore(false);
        if (mMessageListController != null) {
            mMessageListController.onLoadMore(mRefreshId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking; the start and resume here pair with the end and pause in onPause.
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
    public void onSuccess(DynamicMessageList dynamicMessageList) {
        // Load-more defaults to off, so a response without a body or with only an error leaves
        // further paging disabled.
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (dynamicMessageList != null) {
            if (dynamicMessageList.dynamicMessageListResponse != null) {
                if (dynamicMessageList.dynamicMessageListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (dynamicMessageList.dynamicMessageListResponse.dynamicMessages != null) {
                    // For example, if a refresh returns ids 57, 56 and 55, mRefreshId becomes 57
                    // and the old items are cleared. A later page from onLoadMore(57) is only
                    // appended. If a refresh returns an empty list, mRefreshId stays 0, so the
                    // next page also clears.
                    if (mRefreshId == 0) {
                        if (dynamicMessageList.dynamicMessageListResponse.dynamicMessages.size() > 0) {
                            mRefreshId = dynamicMessageList.dynamicMessageListResponse.dynamicMessages.get(0).id;
                        }
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                    }
                    mDataList.addAll(dynamicMessageList.dynamicMessageListResponse.dynamicMessages);
                    // New items are inserted at the current end of the adapter, so pages
                    // accumulate in arrival order.
                    mBaseRecyclerViewAdapter.addItems(dynamicMessageList.dynamicMessageListResponse.dynamicMessages, mBaseRecyclerViewAdapter.getItemCount());
                }
            } else if (dynamicMessageList.errorResponse != null && StringUtils.notEmpty(dynamicMessageList.errorResponse.subMsg)) {
                // A response with an error body but an empty subMsg shows nothing.
                ToastUtils.getInstance().showInfo(mRecycleView, dynamicMessageList.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        // After a failure, load-more remains as the last request set it (off), so paging resumes
        // only after a successful refresh or page.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMessageListController != null) {
            // Cancels any pending list request when the fragment is destroyed.
            mMessageListController.cancelRequest();
        }
    }
}
