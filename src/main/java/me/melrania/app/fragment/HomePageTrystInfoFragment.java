/*
 * Shows a list of tryst order comments in a RecyclerView and asks for further pages when scrolling
 * stops at the last item. The host hands in the first page through setDataList and a SmallY
 * through setSmally, either before or after setUpViewComponent builds the adapter. onScrolled
 * records the last visible position. onScrollStateChanged uses that position and isCanLoadMore to
 * show the footer and, after a delay, request the page after mRefreshId. onSuccess appends the
 * returned comments and sets isCanLoadMore again from hasNext.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.TrystInfoAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.SmallY;
import me.melrania.app.bean.TrystOrdersComment;
import me.melrania.app.bean.TrystOrdersCommentList;
import me.melrania.app.controller.TrystOrdersCommentListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.ViewUtils;

public class HomePageTrystInfoFragment extends BaseAbsFragment implements ApiCallBack<TrystOrdersCommentList>{

    @Bind(R.id.pull_to_refresh_load_progress)
    ProgressBar mPullToRefreshLoadProgress;
    @Bind(R.id.tv_tips_load_more)
    TextView mTvTipsLoadMore;
    @Bind(R.id.layout_load_more)
    LinearLayout mLayoutLoadMore;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;

    /**
     * Starts false and becomes true only in onSuccess when the response has hasNext set;
     * onDataMore, onFail and each onSuccess clear it first.
     */
    private boolean isCanLoadMore = false;
    private boolean isLoadFinished = false;
    /**
     * Holds the latest RecyclerView scroll state; the initial 0 equals SCROLL_STATE_IDLE.
     */
    private int currentScrollState = 0;
    private ArrayList<TrystOrdersComment> mDataList = new ArrayList<>();
    private TrystInfoAdapter mAdapter;
    private TrystOrdersCommentListController mTrystOrdersCommentListController;
    /**
     * Resolved from the layout manager's class on the first onScrolled and reused afterwards; with
     * the LinearLayoutManager installed in setUpViewComponent it becomes LINEAR.
     */
    protected SuperRecyclerView.LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * Adapter position of the last visible row, refreshed on every onScrolled and read by
     * onScrollStateChanged to detect the end of the list.
     */
    private int lastVisibleItemPosition;
    /**
     * Per-span buffer for staggered grids, allocated once with the span count.
     */
    private int[] lastPositions;
    /**
     * Id of the first comment given to setDataList, sent as the cursor to onLoadMore; it stays 0
     * if that list was empty.
     */
    private int mRefreshId;
    private SmallY mSmally;
    private int mTargetUserId;

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_tryst_info;
    }

    /**
     * Takes no arguments; the comment list and SmallY are supplied afterwards through setDataList
     * and setSmally.
     */
    public static HomePageTrystInfoFragment newInstance() {
        HomePageTrystInfoFragment fragment = new HomePageTrystInfoFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the view fields are bound in onCreateView, which comes before
        // onActivityCreated.
        setUpViewComponent();
    }

    /**
     * With no adapter yet, the value is only stored, and setUpViewComponent applies it when it
     * creates the adapter; otherwise every row is redrawn with it.
     */
    public void setSmally(SmallY smallY){
        mSmally = smallY;
        if(mAdapter != null){
            mAdapter.setSmallY(mSmally);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setDataList(ArrayList<TrystOrdersComment> dataList, int targetUserId){
        // Keeps the caller's list object itself, so later additions in onSuccess also land in that
        // list.
        mDataList = dataList;
        mTargetUserId = targetUserId;
        if(mDataList.size() > 0){
            // For example, a list whose first comment has id 57 makes the next load-more call
            // onLoadMore(57).
            mRefreshId = mDataList.get(0).id;
        }

        if(mAdapter != null){
            // Without an adapter the items are not lost: setUpViewComponent adds mDataList when it
            // creates one.
            mAdapter.addItems(dataList);
        }

    }

    public void setUpViewComponent(){
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TrystInfoAdapter(getActivity());
        if (mSmally != null) {
            mAdapter.setSmallY(mSmally);
        }
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setHeadCount(1);
        mAdapter.addItems(mDataList);

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();  //屏幕中的数目
                int totalItemCount = layoutManager.getItemCount();    //当前总共的数目
                // Loads only when the list has children, scrolling has stopped, and the last
                // visible row is the last item. For example, with 10 items and last visible
                // position 9, 9 >= 10 - 1 holds.
                if (visibleItemCount > 0
                        && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && ((lastVisibleItemPosition) >= totalItemCount - 1)) {
                    if (isCanLoadMore) {
                        // When isLoadFinished is set, the footer shows the finished text without
                        // the spinner instead of the loading text.
                        if (isLoadFinished) {
                            setLoadFinished();
                        } else {
                            ViewUtils.setViewsGone(false, mLayoutLoadMore);
                            ViewUtils.setViewsGone(false, mPullToRefreshLoadProgress);
                            mTvTipsLoadMore.setText("正在加载...");
                        }

                        if (mRecycleView != null) {
                            // After 800 ms the footer is hidden and the next page requested. The
                            // null check on mLayoutLoadMore skips both if unbind cleared the views
                            // during the delay.
                            mRecycleView.postDelayed(new Runnable() {
                                public void run() {
                                    if (mLayoutLoadMore != null) {
                                        ViewUtils.setViewsGone(true, mLayoutLoadMore);
                                        onDataMore();
                                    }
                                }
                            }, 800);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManagerType == null) {
                    // GridLayoutManager extends LinearLayoutManager, so this first test also
                    // matches grids; both give the same findLastVisibleItemPosition result.
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = SuperRecyclerView.LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = SuperRecyclerView.LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = SuperRecyclerView.LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Any other layout manager makes the scroll callback throw on its first
                        // call.
                        throw new RuntimeException(
                                "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }

                switch (layoutManagerType) {
                    case LINEAR:
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID:
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // In a staggered grid each span has its own last row, so the largest one
                        // counts. For example, spans at [7, 9] give 9.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                    default:
                        break;
                }


                if (layoutManager instanceof LinearLayoutManager) {

                }
            }
        });

        // The controller is created once, and registering this fragment routes its responses to
        // onSuccess and onFail.
        if (mTrystOrdersCommentListController == null) {
            mTrystOrdersCommentListController = new TrystOrdersCommentListController();
        }
        mTrystOrdersCommentListController.setApiCallBack(this);

    }

    /**
     * Reads lastPositions[0] first, so the array needs at least one element; it holds one per
     * span.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void onDataMore() {
        // Cleared before the request so further idle events start no new load until a response
        // re-enables it.
        isCanLoadMore = false;
        if (mTrystOrdersCommentListController!= null) {
            mTrystOrdersCommentListController.onLoadMore(mRefreshId);
        }
    }

    /**
     * Keeps the footer visible but hides its progress bar and sets the finished text.
     */
    public void setLoadFinished() {
        ViewUtils.setViewsGone(false, mLayoutLoadMore);
        ViewUtils.setViewsGone(true, mPullToRefreshLoadProgress);
        mTvTipsLoadMore.setText("加载完毕");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated view through the generated ViewBinder, which
        // setUpViewComponent later relies on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which the delayed runnable and onFail check before
        // touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(TrystOrdersCommentList trystOrdersCommentList) {
        // Reset first so that a null response, an error response or a missing response body leaves
        // loading more disabled.
        isCanLoadMore = false;

        if (trystOrdersCommentList != null) {
            if (trystOrdersCommentList.trystOrdersCommentListResponse != null) {
                if (trystOrdersCommentList.trystOrdersCommentListResponse.hasNext) {
                    isCanLoadMore = true;
                } else {
                    isCanLoadMore = false;
                }

                if (trystOrdersCommentList.trystOrdersCommentListResponse.trystOrdersComments != null) {
                    // The new comments go into mDataList and are also inserted into the adapter at
                    // its current item count, which puts them after the rows already shown.
                    mDataList.addAll(trystOrdersCommentList.trystOrdersCommentListResponse.trystOrdersComments);
                    mAdapter.addItems(trystOrdersCommentList.trystOrdersCommentListResponse.trystOrdersComments, mAdapter.getItemCount());
                }
            } else if (trystOrdersCommentList.errorResponse != null && StringUtils.notEmpty(trystOrdersCommentList.errorResponse.subMsg)) {
                // Shows the server's sub-message only when it is non-empty; otherwise an error
                // response shows nothing.
                ToastUtils.getInstance().showInfo(mRecycleView, trystOrdersCommentList.errorResponse.subMsg);
            }
        } else {
            // A null response shows the generic load-failure message.
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }

    }

    @Override
    public void onFail(String error) {
        // A network failure also disables further loads.
        isCanLoadMore = false;
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTrystOrdersCommentListController != null) {
            // Cancels any pending request so no response arrives after the fragment is destroyed.
            mTrystOrdersCommentListController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session tracking here is paired with the matching end and pause calls in
        // onPause.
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
