/*
 * Shows a paged list of HappyGirl items in a recycler view, loaded through
 * YueNvLangListController. setUpViewComponent loads the first page; pull-to-refresh sets isRefresh
 * and reloads, and load-more asks for the next page. onSuccess replaces the list when isRefresh is
 * set and appends otherwise, re-enabling load-more only when the response has a next page.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.HappyGirlAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.HappyGirl;
import me.melrania.app.bean.UserHappyGirlList;
import me.melrania.app.controller.YueNvLangListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

/**
 * @Description: 悦女郎
 */
public class YueNvLangFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<UserHappyGirlList> {
    private ArrayList<HappyGirl> mDataList;
    private YueNvLangListController mYueNvLangListController;
    /**
     * True until a refresh page with a non-null list arrives; onDataRefresh sets it again so the
     * next page replaces the list.
     */
    private boolean isRefresh = true;

    public YueNvLangFragment() {
        //need empty constructor
        mDataList = new ArrayList<>();
    }

    public static YueNvLangFragment newInstance() {
        return new YueNvLangFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mYueNvLangListController == null)
            mYueNvLangListController = new YueNvLangListController();
        mYueNvLangListController.setApiCallBack(this);
        mBaseRecyclerViewAdapter = new HappyGirlAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        mYueNvLangListController.onLoadRefresh();
    }


    @Override
    public void onDataRefresh() {
        // Only the flag changes here; the old items stay visible until the refreshed page arrives
        // and clears them.
        isRefresh = true;
        if (mYueNvLangListController != null)
            mYueNvLangListController.onLoadRefresh();
    }


    @Override
    public void onDataMore() {
        // Load-more stays off while the request runs so a second page request cannot start;
        // onSuccess re-enables it from hasNext.
        isCanLoadMore(false);
        if (mYueNvLangListController != null)
            mYueNvLangListController.onLoadMore();
    }

    @Override
    public void onSuccess(UserHappyGirlList userFansList) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Load-more is switched off first and turned back on only when hasNext is true.
        isCanLoadMore(false);
        if (userFansList != null) {
            if (userFansList.userHappyGirlListResponse != null) {
                if (userFansList.userHappyGirlListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (userFansList.userHappyGirlListResponse.happyGirls != null) {
                    // Clearing happens only when the page list is non-null; if it is null,
                    // isRefresh stays true and the next list received still replaces the items.
                    if (isRefresh) {
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                        isRefresh = false;
                        // On a refreshed page the size sets the adapter head count: exactly 2
                        // items gives -1, 3 or more gives -2, and 0 or 1 leaves it unchanged.
                        if (userFansList.userHappyGirlListResponse.happyGirls.size() == 2) {
                            mBaseRecyclerViewAdapter.setHeadCount(-1);
                        } else if (userFansList.userHappyGirlListResponse.happyGirls.size() > 2) {
                            mBaseRecyclerViewAdapter.setHeadCount(-2);
                        }
                    }
                    mDataList.addAll(userFansList.userHappyGirlListResponse.happyGirls);
                    // Items go after the current last item, so each page is appended in order.
                    mBaseRecyclerViewAdapter.addItems(userFansList.userHappyGirlListResponse.happyGirls, mBaseRecyclerViewAdapter.getItemCount());
                }
            } else if (userFansList.errorResponse != null && StringUtils.notEmpty(userFansList.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mRecycleView, userFansList.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
        if (mRecycleView != null)
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the controller's request when the fragment is destroyed.
        if (mYueNvLangListController != null) {
            mYueNvLangListController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
