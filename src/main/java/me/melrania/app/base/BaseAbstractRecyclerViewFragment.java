/*
 * Base fragment showing a RecyclerView inside a SwipeRefreshLayout, with a load-more footer, an
 * optional floating head bar and a back-to-top button. onCreateView binds the views.
 * onActivityCreated then installs a default vertical LinearLayoutManager and wires the listeners,
 * so a layout manager set before that point is replaced. onScrolled keeps lastVisibleItemPosition
 * current, and onScrollStateChanged reads it when scrolling stops at the last item: while
 * isCanLoadMore is true it shows the footer and calls onDataMore 800 ms later. Subclasses
 * implement onDataRefresh and onDataMore and report their state through isCanLoadMore and
 * setLoadFinished.
 */
package me.melrania.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import me.melrania.app.R;
import me.melrania.app.util.ViewUtils;

/**
 * 带下拉刷新和加载更多的RecyclerView基类Fragment
 */
public abstract class BaseAbstractRecyclerViewFragment extends BaseAbsFragment {

    protected BaseRecyclerViewAdapter mBaseRecyclerViewAdapter;

    @Override
    protected int getFragmentResourceId() {
        // Each id bound by this fragment's view binder is required, so this layout must contain
        // all of them.
        return R.layout.fragment_base_abstract_recycle_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing null installs the default vertical LinearLayoutManager. This works here because
        // onCreateView has already bound mRecycleView, which setLayoutManager dereferences.
        setLayoutManager(null);
        setUpRecycleView();
    }

    @Bind(R.id.iv_bg)
    protected ImageView mIvBg;
    @Bind(R.id.recycle_view)
    protected RecyclerView mRecycleView;
    @Bind(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.layout_load_more)
    LinearLayout mLayoutLoadMore;
    @Bind(R.id.iv_back_top)
    protected ImageView mIvBackTop;
    @Bind(R.id.iv_publish)
    protected ImageView mIvPublish;
    @Bind(R.id.re_root_view)
    RelativeLayout mReRootView;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.layout_head_view)
    RelativeLayout mLayoutHeadView;
    @Bind(R.id.iv_head_back)
    ImageView mIvHeadBack;
    @Bind(R.id.pull_to_refresh_load_progress)
    ProgressBar pullToRefreshLoadProgress;
    @Bind(R.id.tv_tips_load_more)
    TextView tvTipsLoadMore;
    @Bind(R.id.layout_empty)
    protected RelativeLayout mLayoutEmpty;

    /**
     * Gates the whole end-of-list path. When it is false, settling on the last item shows no
     * footer and never calls onDataMore.
     */
    private boolean isCanLoadMore = true;
    private boolean isShowHeadView = false;
    /**
     * When this and isCanLoadMore are both true, reaching the end shows the finished footer
     * instead of the loading one, but onDataMore is still scheduled.
     */
    private boolean isLoadFinished = false;

    /**
     * 是否能够加载更多
     * @param isCanLoadMore
     */
    public void isCanLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
        // Any change to isCanLoadMore also clears the finished flag, so the next time the list
        // reaches the end it shows the loading footer again.
        this.isLoadFinished = false;
    }

    /**
     * 设置滑离顶部时头部栏是否可见，默认不可见
     * @param showHeadView TRUE ---》可见
     */
    public void isShowHeadView(boolean showHeadView) {
        this.isShowHeadView = showHeadView;
    }

    /**
     * 设置头部标题
     * @param title
     */
    public void setHeadTitle(String title) {
        // mTvTitle is null before binding and after onDestroyView, so the title is silently
        // dropped in those states.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 是否能够继续加载-----是否加载完成
     * @param isCanLoadMore
     * @param isLoadFinished
     */
    public void setLoadFinished(boolean isCanLoadMore, boolean isLoadFinished) {
        this.isCanLoadMore = isCanLoadMore;
        this.isLoadFinished = isLoadFinished;
    }

    /**
     * 加载完成
     */
    public void setLoadFinished() {
        // Passes false for the footer and true for its progress bar, the opposite of the loading
        // branch, which passes false for both. The footer text is then switched to the finished
        // message.
        ViewUtils.setViewsGone(false, mLayoutLoadMore);
        ViewUtils.setViewsGone(true, pullToRefreshLoadProgress);
        // tvTipsLoadMore is used without a null check, so this method must only be called while
        // the views are bound.
        tvTipsLoadMore.setText("加载完毕");
    }

    /**
     * 传入LayoutManager，默认 LinearLayoutManager-----》Vertical
     * @param layoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(getActivity());
        }
        // mRecycleView is null before onCreateView and after onDestroyView, so calling this at
        // those times throws NullPointerException.
        mRecycleView.setLayoutManager(mLayoutManager);
    }

    protected RecyclerView.LayoutManager mLayoutManager;

    private void setUpRecycleView() {
        //刷新颜色设置
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //头部拦截点击事件
        mLayoutHeadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the head bar, so touches on it never
                // reach the views behind it.
                return true;
            }
        });
        //返回按钮
        mIvHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //下拉刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onDataRefresh();
            }
        });
        //RecyclerView滚动监听
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // For example, with 20 items the branch runs only if onScrolled last recorded
                // position 19 or higher, at least one child is laid out and the new state is idle.
                // An empty list has no children, so the branch never runs for it.
                if(visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition >= totalItemCount - 1
                        && isCanLoadMore){

                    if (isLoadFinished) {
                        setLoadFinished();
                    } else {
                        ViewUtils.setViewsGone(false, mLayoutLoadMore);
                        ViewUtils.setViewsGone(false,pullToRefreshLoadProgress); /// 正在加载
                        tvTipsLoadMore.setText("正在加载...");
                    }

                    if(mRecycleView != null){
                        // The 800 ms delay leaves the footer on screen before onDataMore runs.
                        // Each idle stop at the end schedules its own call, so stopping at the
                        // bottom twice within 800 ms calls onDataMore twice.
                        mRecycleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // onDestroyView nulls the bound fields, so this check skips both
                                // hiding the footer and onDataMore if the view was torn down
                                // during the delay.
                                if (mLayoutLoadMore != null) {
                                    ViewUtils.setViewsGone(true, mLayoutLoadMore);
                                    onDataMore();
                                }
                            }
                        }, 800);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The type is worked out on the first scroll and then kept, so it reflects
                // whichever manager was installed at that moment.
                if(layoutManagerType == null){
                    // GridLayoutManager extends LinearLayoutManager, so a grid also matches this
                    // first test and is typed LINEAR. findLastVisibleItemPosition gives the same
                    // result through either cast.
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = SuperRecyclerView.LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = SuperRecyclerView.LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = SuperRecyclerView.LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Any other manager fails on its first scroll event rather than when it is
                        // installed.
                        throw new RuntimeException(
                                "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }

                switch (layoutManagerType) {
                    case LINEAR:
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition(); //lastVisibleItemPosition -----》 移动的时候最后一项的位置
                        break;
                    case GRID:
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // The array is sized once from the span count of the first staggered
                        // manager seen and then reused on every scroll.
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager
                                    .getSpanCount()];
                        }
                        staggeredGridLayoutManager
                                .findLastVisibleItemPositions(lastPositions);
                        // With one last visible position per span, for example 14, 15 and 13, the
                        // list counts as having reached position 15.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                    default:
                        break;
                }

                //如果是LinearLayoutManager --》当滑到上方的时候 隐藏按钮
                if (layoutManager instanceof LinearLayoutManager) {
                    // Position 0 still has a view while the first item is attached, meaning the
                    // list is at or near the top, so both overlays are hidden there. This block
                    // also covers grids, because they are LinearLayoutManager subclasses.
                    if (layoutManager.findViewByPosition(0) != null) {
                        ViewUtils.setViewsGone(true, mIvBackTop, mLayoutHeadView);
                    } else {
                        if (isShowHeadView) {
                            ViewUtils.setViewsGone(false, mLayoutHeadView);
                        }

                        if (isShowBackToTop) {
                            ViewUtils.setViewsGone(false,mIvBackTop);
                        }

                    }
                }
            }
        });
    }

    /**
     * 处理StaggeredGridLayoutManager
     * @param lastPositions
     * @return
     */
    private int findMax(int[] lastPositions) {
        // The array must have at least one element. Span count fills it, and an empty array would
        // throw on this read.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public abstract void onDataRefresh();


    /**
     * Runs on the main thread 800 ms after the list settles at its last item. It is also called
     * when the load is already finished, so the implementation has to check that itself.
     */
    public abstract void onDataMore();

    /**
     * Stays 0 until the first onScrolled, so a list that has not scrolled counts as ending at
     * position 0.
     */
    private int lastVisibleItemPosition;
    /**
     * The value 0 equals RecyclerView.SCROLL_STATE_IDLE.
     */
    private int currentScrollState = 0;
    private int[] lastPositions;

    private boolean isShowBackToTop = false;
    /**
     * 是否显示返回顶部按钮
     * @param isShow
     */
    public void isShowBackToTop(boolean isShow) {
        isShowBackToTop = isShow;
    }


    @OnClick(R.id.iv_back_top)
    void onClick() {
        // Jumps straight to the first item without a smooth-scroll animation. The next onScrolled
        // then hides the button and the head bar.
        mRecycleView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the delayed load-more task checks
        // mLayoutLoadMore before touching anything.
        ButterKnife.unbind(this);
    }

    protected SuperRecyclerView.LAYOUT_MANAGER_TYPE layoutManagerType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against whatever root view the superclass returns, so the layout manager and
        // listeners set later in onActivityCreated can rely on the fields being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
