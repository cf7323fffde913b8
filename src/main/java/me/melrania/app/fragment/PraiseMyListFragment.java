/*
 * Shows the user's praise records as a paged list in the inherited recycler view.
 * PraiseGetListController loads each page and reports back through onSuccess or onFail, because
 * this fragment is its ApiCallBack. A refresh sets mRefreshId to 0, so the next success replaces
 * the list and stores the first record's id. Load-more sends that id so that later pages are
 * appended. Load-more stays off during a request and turns back on only when the response reports
 * hasNext.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.PraiseMyListAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.PraiseGetList;
import me.melrania.app.bean.PraiseRecord;
import me.melrania.app.controller.PraiseGetListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

public class PraiseMyListFragment extends BaseAbstractRecyclerViewFragment implements
    ApiCallBack<PraiseGetList> {

    /**
     * Holds the id of the first record from the last refresh. A value of 0 means the next
     * successful response starts a fresh list.
     */
    private int mRefreshId;
    /**
     * Holds the same records as the adapter and is cleared together with it on a refresh.
     */
    private ArrayList<PraiseRecord> mDataList = new ArrayList<>();

    private PraiseGetListController mPraiseListController;


    public static PraiseMyListFragment newInstance() {
        PraiseMyListFragment fragment = new PraiseMyListFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    /**
     * Creates the controller only once and sets this fragment as its callback before the first
     * load, so that load's result arrives in onSuccess.
     */
    private void setUpViewComponent() {
        if (mPraiseListController == null) {
            mPraiseListController = new PraiseGetListController();
        }
        mPraiseListController.setApiCallBack(this);
        mBaseRecyclerViewAdapter = new PraiseMyListAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        // mRefreshId still has its default of 0 here, so this first response replaces the list.
        mPraiseListController.onLoadRefresh();
    }

    @Override
    public void onDataRefresh() {
        // onSuccess turns load-more back on only if the server reports another page.
        isCanLoadMore(false);
        mRefreshId = 0;
        if (mPraiseListController != null) {
            mPraiseListController.onLoadRefresh();
        }

    }

    @Override
    public void onDataMore() {
        isCanLoadMore(false);
        if (mPraiseListController != null) {
            // Paging is anchored to the first record of the last refresh, not to the last item
            // shown.
            mPraiseListController.onLoadMore(mRefreshId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the class's simple name, and onPause ends the page under the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }


    /**
     * Example: a refresh that returns ids 50 down to 41 with hasNext true sets mRefreshId to 50,
     * and the next load-more appends its page after those ten items. A null result shows a network
     * toast. An error response shows its subMsg only if that text is non-empty.
     */
    @Override
    public void onSuccess(PraiseGetList praiseGetList) {
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (praiseGetList != null) {
            if (praiseGetList.praiseGetListResponse != null) {
                if (praiseGetList.praiseGetListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (praiseGetList.praiseGetListResponse.praiseRecords != null) {
                    // A refresh (id reset to 0) replaces the list and remembers the newest record id
                    if (mRefreshId == 0) {
                        // An empty refresh page leaves mRefreshId at 0, so the following response
                        // clears the list again.
                        if (praiseGetList.praiseGetListResponse.praiseRecords.size() > 0) {
                            mRefreshId = praiseGetList.praiseGetListResponse.praiseRecords.get(0).id;
                        }
                        mBaseRecyclerViewAdapter.clearItems();
                        mDataList.clear();
                    }
                    mDataList.addAll(praiseGetList.praiseGetListResponse.praiseRecords);
                    // New records go in at the adapter's current end.
                    mBaseRecyclerViewAdapter.addItems(praiseGetList.praiseGetListResponse
                            .praiseRecords,mBaseRecyclerViewAdapter.getItemCount());
                }
            } else if (praiseGetList.errorResponse != null && StringUtils
                    .notEmpty(praiseGetList.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mRecycleView, praiseGetList.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    /**
     * A failure leaves load-more off if onDataRefresh or onDataMore turned it off, because only
     * onSuccess turns it on again.
     */
    @Override
    public void onFail(String error) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPraiseListController != null) {
            // Callbacks use mRecycleView and mSwipeRefreshLayout, so any pending request is
            // cancelled once the view is gone.
            mPraiseListController.cancelRequest();
        }
    }
}
