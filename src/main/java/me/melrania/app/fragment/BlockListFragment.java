/*
 * Shows the block list in a swipeable list with pull-to-refresh, automatic paging at the bottom,
 * and per-row removal. A list controller delivers each page to onSuccess, which replaces mDataList
 * when mRefreshId is 0 and appends otherwise, then notifies the adapter built on that same list.
 * mRefreshId and isCanLoadMore carry paging state between requests. Views are bound in
 * onCreateView before onActivityCreated uses them and nulled in onDestroyView, so callbacks that
 * arrive later check them for null.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.BlockListAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.BlockDelete;
import me.melrania.app.bean.BlockGetList;
import me.melrania.app.bean.BlockUser;
import me.melrania.app.controller.BlockDeleteController;
import me.melrania.app.controller.BlockGetListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.ViewUtils;
import me.melrania.app.view.SwipeListView;

/**
 * @description: 黑名单管理
 */

public class BlockListFragment extends BaseAbsFragment implements ApiCallBack<BlockGetList> {
    @Bind(R.id.recycle_view)
    SwipeListView mRecycleView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pull_to_refresh_load_progress)
    ProgressBar mPullToRefreshLoadProgress;
    @Bind(R.id.tv_tips_load_more)
    TextView mTvTipsLoadMore;
    @Bind(R.id.layout_load_more)
    LinearLayout mLayoutLoadMore;

    private BlockGetListController mGetListController;
    private BlockDeleteController mBlockDeleteController;
    private BlockListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private ArrayList<BlockUser> mDataList = new ArrayList<>();
    private boolean isBottom;                                   //是否滑动到底部
    /**
     * Cleared before every list request and set again only in onSuccess from hasNext, so the
     * bottom trigger stays off while a page is pending; a failed request leaves it false.
     */
    private boolean isCanLoadMore;                              //是否可以加载更多
    /**
     * Zero means the next reply replaces the list; otherwise it holds the first user's id from the
     * last fresh page, e.g. a refresh returning ids 42 and 17 sets it to 42 and load-more then
     * calls onLoadMore(42).
     */
    private int mRefreshId;                                     //刷新id
    /**
     * Row chosen for removal at click time; each delete callback removes the user it was made for.
     */
    private int mPosition;                                      //删除position

    public BlockListFragment() {
    }

    public static BlockListFragment newInstance() {
        return new BlockListFragment();
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_block_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUpRecycleView only configures the pull gesture; setUpViewComponent then creates the
        // controller, adapter and listeners and sends the first refresh while mRefreshId is still
        // 0, so its reply fills the list from scratch.
        setUpRecycleView();
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mGetListController == null) {
            mGetListController = new BlockGetListController();
        }
        mGetListController.setApiCallBack(this);
        mGetListController.onLoadRefresh();
        mAdapter = new BlockListAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mAdapter);
        //滑动监听
        mRecycleView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑动到底自动加载更多
                if (isBottom && isCanLoadMore && scrollState == SCROLL_STATE_IDLE) {
                    if (mLayoutLoadMore != null) {
                        // Passes false to setViewsGone for the load-more footer and its spinner
                        // while the delay below runs.
                        ViewUtils.setViewsGone(false, mLayoutLoadMore);
                        ViewUtils.setViewsGone(false, mPullToRefreshLoadProgress);
                    }
                    if (mRecycleView != null) {
                        // After 800 ms the footer gets setViewsGone(true) and the next page is
                        // requested; the inner null check skips both if the views were unbound
                        // meanwhile.
                        mRecycleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLayoutLoadMore != null) {
                                    ViewUtils.setViewsGone(true, mLayoutLoadMore);
                                    onLoadMore();
                                }
                            }
                        }, 800);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last item, e.g. 10 + 5 == 15; an empty
                // list (0 + 0 == 0) also counts, but then isCanLoadMore is false unless a reply
                // set hasNext.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        //删除监听
        mAdapter.setOnDeleteClickListener(new BlockListAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                mPosition = position;
                BlockUser user = mDataList.get(position);
                // A controller and callback per click, so each reply removes its own user.
                mBlockDeleteController = new BlockDeleteController();
                mBlockDeleteController.setApiCallBack(blockDeleteCallBack(user));
                mBlockDeleteController.setParams(user.id);
            }
        });
    }

    //加载更多
    private void onLoadMore() {
        isCanLoadMore = false;
        if (mGetListController != null) {
            // While mRefreshId is non-zero, onSuccess appends this page instead of replacing the
            // list.
            mGetListController.onLoadMore(mRefreshId);
        }
    }

    private void setUpRecycleView() {
        //刷新
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onDataRefresh();
            }
        });
    }

    //重新刷新
    private void onDataRefresh() {
        isCanLoadMore = false;
        // Resetting to 0 makes onSuccess clear the list and take a new first id from this reply
        // instead of appending.
        mRefreshId = 0;
        if (mGetListController != null) {
            mGetListController.onLoadRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated root; onActivityCreated relies on them being
        // set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(BlockGetList blockGetList) {
        // Serves refresh and load-more replies alike, so the spinner is stopped and load-more
        // reset first, then re-enabled only by a parsed hasNext.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isCanLoadMore = false;
        if (blockGetList != null) {
            if (blockGetList.blockGetListResponse != null) {
                //是否可以加载更多
                if (blockGetList.blockGetListResponse.hasNext) {
                    isCanLoadMore = true;
                } else {
                    isCanLoadMore = false;
                }
                //解析数据
                if (blockGetList.blockGetListResponse.blockUsers != null) {
                    // An empty fresh page leaves mRefreshId at 0, so the next reply replaces the
                    // list again.
                    if (mRefreshId == 0) {
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        //刷新id
                        if (blockGetList.blockGetListResponse.blockUsers.size() > 0) {
                            BlockUser blockUser = blockGetList.blockGetListResponse.blockUsers.get(0);
                            mRefreshId = blockUser.id;
                        }
                    }
                    mDataList.addAll(blockGetList.blockGetListResponse.blockUsers);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (blockGetList.errorResponse != null && StringUtils.notEmpty(blockGetList.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mRecycleView, blockGetList.errorResponse.subMsg);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetListController != null) {
            mGetListController.cancelRequest();
        }
    }

    /**
     * Outcomes: a true success flag removes the row and closes its swipe; a false flag shows a
     * failure toast; no response body falls back to a non-empty sub-message; a null reply gets the
     * generic load message.
     */
    private ApiCallBack<BlockDelete> blockDeleteCallBack(final BlockUser user) {
        return new ApiCallBack<BlockDelete>() {
            @Override
            public void onSuccess(BlockDelete blockDelete) {
                // A reply after the view is gone has nothing left to update.
                if (mRecycleView == null) {
                    return;
                }
                if (blockDelete != null) {
                    if (blockDelete.blockDeleteResponse != null) {
                        if (blockDelete.blockDeleteResponse.isSuccess) {
                            ToastUtils.getInstance().showInfo(mRecycleView, "移出黑名单成功");
                            // Removes the user saved at click time, so a changed list is handled.
                            mDataList.remove(user);
                            // The adapter shares mDataList, so notifying it redraws;
                            // remove(Object) changes nothing when no element equals user.
                            mAdapter.notifyDataSetChanged();
                            //关闭
                            mRecycleView.turnToNormal();
                        } else {
                            ToastUtils.getInstance().showInfo(mRecycleView, "移出黑名单失败");
                        }
                    } else if (blockDelete.errorResponse != null && StringUtils.notEmpty(blockDelete.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mRecycleView, blockDelete.errorResponse.subMsg);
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
    }
}
