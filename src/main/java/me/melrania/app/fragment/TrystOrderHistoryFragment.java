/*
 * Shows tryst orders as a paged list and opens the comment screen for an order. Setup builds the
 * adapter and controller and starts the first load. The controller reports back through onSuccess
 * and onFail, which fill the adapter and a parallel local list that click handling indexes into. A
 * refresh resets mRefreshId to 0 so that the next response replaces the list, while load-more
 * appends to it. The last clicked position is kept so that a comment-success event from the event
 * bus can disable commenting on that row.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.TrystOrderHistoryAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.TrystOrder;
import me.melrania.app.bean.TrystOrdersGetList;
import me.melrania.app.controller.TrystOrdersGetListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.CommentSuccessParam;
import me.melrania.app.ui.TrystCommentAddActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TrystOrderHistoryFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<TrystOrdersGetList> {

    /**
     * Kept in step with the adapter's items. Both are cleared and appended at the same points in
     * onSuccess, so a click position picks the same order in both.
     */
    private ArrayList<TrystOrder> mDataList = new ArrayList();
    /**
     * Zero marks the next response as a refresh. Otherwise it holds the id of the first order from
     * the last refresh, which is passed to the controller when loading more.
     */
    private int mRefreshId;
    private TrystOrdersGetListController mOrderGetController;
    private TrystOrder mTrystOrder;
    private Bundle mBundle;
    /**
     * Row last clicked; commentSuccess later updates this row.
     */
    private int mPosition;

    public static TrystOrderHistoryFragment newInstance() {
        return new TrystOrderHistoryFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that commentSuccess receives events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mOrderGetController == null){
            mOrderGetController = new TrystOrdersGetListController();
        }
        mOrderGetController.setApiCallBack(this);
        mBaseRecyclerViewAdapter = new TrystOrderHistoryAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        // Starts the first load. mRefreshId is still 0 here, so its response replaces the list.
        mOrderGetController.onLoadRefreshHistory();
        mBaseRecyclerViewAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... objects) {
                mPosition = position;
                mTrystOrder = mDataList.get(position);
                // The first extra carries the id of the clicked view, unboxed here. Only the
                // comment button is handled.
                int id = (int) objects[0];
                if (mBundle == null){
                    mBundle = new Bundle();
                }
                // One bundle is reused for every click, so it is emptied first to drop earlier
                // entries.
                mBundle.clear();
                switch (id){
                    case R.id.tv_comment:
                        mBundle.putParcelable("data",mTrystOrder);
                        Utils.getInstance().startNewActivity(TrystCommentAddActivity.class,mBundle);
                        break;
                }
            }
        });
    }

    @Override public void onDataRefresh() {
        // Load-more stays off while the request runs; onSuccess turns it back on when the server
        // sets hasNext.
        isCanLoadMore(false);
        mRefreshId = 0;
        if (mOrderGetController != null) {
            mOrderGetController.onLoadRefreshHistory();
        }
    }

    @Override public void onDataMore() {
        isCanLoadMore(false);
        if (mOrderGetController != null) {
            // Later pages are requested with the first order id of the last refresh. For example,
            // the request passes 57 if that refresh began with order 57.
            mOrderGetController.onLoadMoreHistory(mRefreshId);
        }
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Override public void onSuccess(TrystOrdersGetList data) {
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (data != null) {
            if (data.trystOrdersGetListResponse != null) {
                if (data.trystOrdersGetListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (data.trystOrdersGetListResponse.trystOrders != null) {
                    // A refresh records the newest id and drops the old rows before appending.
                    // Example: a refresh returning ids 57, 56 and 55 sets mRefreshId to 57 and
                    // leaves three rows. If a refresh returns no orders, mRefreshId stays 0, so
                    // the next response is also treated as a refresh.
                    if (mRefreshId == 0) {
                        if (data.trystOrdersGetListResponse.trystOrders.size() > 0) {
                            mRefreshId =
                                data.trystOrdersGetListResponse.trystOrders.get(0).id;
                        }
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                    }
                    mDataList.addAll(data.trystOrdersGetListResponse.trystOrders);
                    // Appends after the existing rows, at index getItemCount().
                    mBaseRecyclerViewAdapter.addItems(data.trystOrdersGetListResponse.trystOrders,
                        mBaseRecyclerViewAdapter.getItemCount());
                }
            } else if (data.errorResponse != null) {
                // An error response shows its sub-message only when it is non-empty; otherwise
                // nothing is shown.
                if (StringUtils.notEmpty(data.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, data.errorResponse.subMsg);
                }
            }
        } else {
            // A null body counts as a load failure.
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    @Override public void onFail(String error) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The toast is anchored to the list view, so it is shown only while that view exists.
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }



    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mOrderGetController != null) {
            // Cancels the controller's pending request as the fragment goes away.
            mOrderGetController.cancelRequest();
        }
    }

    /**
     * Runs on a comment-success event. The row at mPosition, the one last clicked, is marked as no
     * longer commentable in the adapter's own list and then redrawn.
     */
    @Subscriber
    void commentSuccess(CommentSuccessParam param){
        ((TrystOrder) mBaseRecyclerViewAdapter.mDataList.get(mPosition)).canComment = false;
        mBaseRecyclerViewAdapter.notifyItemChanged(mPosition);
    }
}
