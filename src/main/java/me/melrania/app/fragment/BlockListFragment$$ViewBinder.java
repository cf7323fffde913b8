/*
 * Copies the five views a BlockListFragment needs out of the source into its fields, and clears
 * them again. bind looks each one up by resource id through the finder as a required view, so an
 * id not found in the source stops binding with an error naming the field from its label string,
 * then casts the view to the field's type. unbind sets all five fields to null, which is why the
 * fragment null-checks them in late callbacks.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class BlockListFragment$$ViewBinder<T extends BlockListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_load_progress, "field 'mPullToRefreshLoadProgress'");
    target.mPullToRefreshLoadProgress = finder.castView(view, R.id.pull_to_refresh_load_progress, "field 'mPullToRefreshLoadProgress'");
    view = finder.findRequiredView(source, R.id.tv_tips_load_more, "field 'mTvTipsLoadMore'");
    target.mTvTipsLoadMore = finder.castView(view, R.id.tv_tips_load_more, "field 'mTvTipsLoadMore'");
    view = finder.findRequiredView(source, R.id.layout_load_more, "field 'mLayoutLoadMore'");
    target.mLayoutLoadMore = finder.castView(view, R.id.layout_load_more, "field 'mLayoutLoadMore'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
    target.mPullToRefreshLoadProgress = null;
    target.mTvTipsLoadMore = null;
    target.mLayoutLoadMore = null;
  }
}
