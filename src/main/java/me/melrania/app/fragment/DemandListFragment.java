/*
 * Shows a paged list of demands and lets the user sign up for one. DemandGetListController loads
 * pages and reports to onSuccess or onFail. mRefreshId holds the id of the first demand from the
 * latest refresh and is passed to onLoadMore for each later page. mDataList is updated alongside
 * the adapter so a tapped position maps to a Demand. Tapping iv_qiangdan sends that demand's id
 * through DemandSignController, whose result goes to the separate demandSign callback and marks
 * the row selfIn.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.DemandListAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.Demand;
import me.melrania.app.bean.DemandGetList;
import me.melrania.app.bean.DemandSign;
import me.melrania.app.controller.DemandGetListController;
import me.melrania.app.controller.DemandSignController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

public class DemandListFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<DemandGetList> {

    // 需求列表数据
    private ArrayList<Demand> mDataList = new ArrayList<>();
    private DemandGetListController mDemandGetListController;
    /**
     * The value 0 means the next non-empty page is a refresh that replaces the list instead of
     * appending to it.
     */
    private int mRefreshId;
    private DemandSignController mDemandSignController;
    /**
     * Stores the row last tapped for sign-up, so the sign callback knows which item to update.
     */
    private int mPosition;

    public static DemandListFragment newInstance() {
        DemandListFragment fragment = new DemandListFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mDemandGetListController == null) {
            mDemandGetListController = new DemandGetListController();
        }
        mDemandGetListController.setApiCallBack(this);
        if (mDemandSignController == null) {
            mDemandSignController = new DemandSignController();
        }
        mDemandSignController.setApiCallBack(demandSign);
        // A new adapter is created here and the first refresh is requested. Because mRefreshId
        // starts at 0, the first page clears and fills the list.
        mBaseRecyclerViewAdapter = new DemandListAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        mDemandGetListController.onLoadRefresh();
        mBaseRecyclerViewAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... objects) {
                // objects[0] is the child view that was clicked, so its id identifies the control
                // within the row.
                View view = (View) objects[0];
                // The position indexes mDataList, which onSuccess fills with the same demands and
                // in the same order as the adapter.
                final Demand demand = mDataList.get(position);
                switch (view.getId()) {
                    case R.id.iv_qiangdan:
                        mPosition = position;
                        if (mDemandSignController != null) {
                            mDemandSignController.setParams(demand.id);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDataRefresh() {
        // Load-more stays off until a reply turns it back on from hasNext, which prevents
        // overlapping page requests.
        isCanLoadMore(false);
        // Resetting the id makes the next successful page clear the old rows.
        mRefreshId = 0;
        if (mDemandGetListController != null) {
            mDemandGetListController.onLoadRefresh();
        }
    }

    @Override
    public void onDataMore() {
        isCanLoadMore(false);
        if (mDemandGetListController != null) {
            mDemandGetListController.onLoadMore(mRefreshId);
        }
    }

    @Override
    public void onSuccess(DemandGetList demandGetList) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Load-more is turned off first, so it stays off when the response is missing or the reply
        // is null.
        isCanLoadMore(false);
        if (demandGetList != null) {
            if (demandGetList.demandGetListResponse != null) {
                isCanLoadMore(demandGetList.demandGetListResponse.hasNext);
                if (demandGetList.demandGetListResponse.demands != null && demandGetList.demandGetListResponse.demands.size() > 0) {
                    // For example, a refresh whose first demand has id 57 sets mRefreshId to 57,
                    // and every following onLoadMore passes 57 while appending rows.
                    if (mRefreshId == 0) {
                        mRefreshId = demandGetList.demandGetListResponse.demands.get(0).id;
                        mDataList.clear();  // 刷新 清空数据
                        mBaseRecyclerViewAdapter.clearItems();
                    }
                    mDataList.addAll(demandGetList.demandGetListResponse.demands);
                    // Rows are inserted at the current item count, which appends them at the end
                    // of the list.
                    mBaseRecyclerViewAdapter.addItems(demandGetList.demandGetListResponse.demands, mBaseRecyclerViewAdapter.getItemCount());
                }
            } else if (StringUtils.notEmpty(demandGetList.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mRecycleView, demandGetList.errorResponse.subMsg);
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
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    /**
     * A separate callback object is needed because the fragment itself already implements
     * ApiCallBack for DemandGetList.
     */
    private ApiCallBack<DemandSign> demandSign = new ApiCallBack<DemandSign>() {
        @Override
        public void onSuccess(DemandSign demandSign) {
            if (demandSign != null) {
                if (demandSign.demandSignResponse != null) {
                    // On success the demand stored in the adapter at mPosition is flagged and only
                    // that row is redrawn.
                    if (demandSign.demandSignResponse.isSuccess) {
                        ((Demand) mBaseRecyclerViewAdapter.mDataList.get(mPosition)).selfIn = true;
                        mBaseRecyclerViewAdapter.notifyItemChanged(mPosition);
                    }
                } else if (StringUtils.notEmpty(demandSign.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, demandSign.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the list request keeps its callback from reaching the fragment after
        // destruction.
        if (mDemandGetListController != null) {
            mDemandGetListController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
