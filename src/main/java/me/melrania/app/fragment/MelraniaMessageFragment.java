/*
 * Shows a paged list of push messages in a recycler view. PushMessageListController loads the
 * first page on setup and on pull-to-refresh, and further pages on load-more, all reporting to
 * onSuccess or onFail. mRefreshId marks whether the next response starts a new list (0) and, after
 * a refresh, holds the first message's id for onLoadMore. mDataList is cleared and appended
 * together with the adapter so taps can index it by position; taps on cancelled orders or demands
 * and on reward messages are ignored, others open the order center.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.MelraniaMessageAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.Message;
import me.melrania.app.bean.PushMessageList;
import me.melrania.app.controller.PushMessageListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.ui.OrderCenterActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

/**
 * @Description: 易思瓴消息
 */
public class MelraniaMessageFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<PushMessageList> {

    /**
     * Kept in the same order as the adapter items, since both are cleared and appended together in
     * onSuccess; the item click listener reads from it by position.
     */
    private ArrayList<Message> mDataList;
    private PushMessageListController mPushMessageListController;
    /**
     * 0 means the next response replaces the list; otherwise it is the id of the first message of
     * the last refreshed page, passed to onLoadMore.
     */
    private int mRefreshId;

    public MelraniaMessageFragment() {
        //need empty constructor
        mDataList = new ArrayList<>();
    }

    public static MelraniaMessageFragment newInstance() {
        return new MelraniaMessageFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mPushMessageListController == null)
            mPushMessageListController = new PushMessageListController();
        mPushMessageListController.setApiCallBack(this);
        mBaseRecyclerViewAdapter = new MelraniaMessageAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        // The first page loads with mRefreshId still 0, so onSuccess clears and fills the list.
        mPushMessageListController.onLoadRefresh();

        mBaseRecyclerViewAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... ms) {
                Message message = mDataList.get(position);
                // Taps on messages whose order or demand status is "CANCEL", or whose type is
                // "REWARD", stop here without navigating.
                if ((StringUtils.notEmpty(message.trystOrderStatus) && message.trystOrderStatus.equals("CANCEL"))
                        || (StringUtils.notEmpty(message.demandStatus) && message.demandStatus.equals("CANCEL"))
                        || ("REWARD".equals(message.messageType))) {
                    return;
                }
                Utils.getInstance().startNewActivity(OrderCenterActivity.class);
            }
        });
    }


    @Override
    public void onDataRefresh() {
        // Load-more stays off while the request runs; onSuccess turns it back on from hasNext.
        isCanLoadMore(false);
        // Resetting to 0 makes onSuccess clear the old items before adding the new page.
        mRefreshId = 0;
        if (mPushMessageListController != null)
            mPushMessageListController.onLoadRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPushMessageListController != null) {
            mPushMessageListController.cancelRequest();
        }
    }


    @Override
    public void onDataMore() {
        isCanLoadMore(false);
        if (mPushMessageListController != null)
            mPushMessageListController.onLoadMore(mRefreshId);
    }

    @Override
    public void onSuccess(PushMessageList pushMessageList) {
        // Load-more is switched off first and turned on again only if the response reports
        // hasNext.
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);

        if (pushMessageList != null) {
            if (pushMessageList.pushMessageListResponse != null) {
                if (pushMessageList.pushMessageListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (pushMessageList.pushMessageListResponse.messages != null) {
                    // Example: a refresh returns messages with ids 57 and 56; both lists are
                    // cleared, mRefreshId becomes 57, and later pages loaded with 57 are appended.
                    // If the refresh page is empty, mRefreshId stays 0 and the next response
                    // clears again.
                    if (mRefreshId == 0) {
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                        if (pushMessageList.pushMessageListResponse.messages.size() > 0) {
                            mRefreshId = pushMessageList.pushMessageListResponse.messages.get(0).id;
                        }
                    }
                    mDataList.addAll(pushMessageList.pushMessageListResponse.messages);
                    // New items go after the current last item, so each page appends in order.
                    mBaseRecyclerViewAdapter.addItems(pushMessageList.pushMessageListResponse.messages, mBaseRecyclerViewAdapter.getItemCount());
                }
            } else if (pushMessageList.errorResponse != null && StringUtils.notEmpty(pushMessageList.errorResponse.subMsg)) {
                // An error body is shown only when it carries a non-empty subMsg; otherwise the
                // response is ignored.
                ToastUtils.getInstance().showInfo(mRecycleView, pushMessageList.errorResponse.subMsg);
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
