/*
 * Connects the views of the pull-to-refresh list fragment to its fields. bind looks up each id in
 * source with findRequiredView, casts the view with castView, and stores it on the target. unbind
 * sets the same thirteen fields back to null. Only the back-to-top image also gets a click
 * handler, wrapped in ButterKnife's DebouncingOnClickListener so that repeated clicks are filtered
 * before target.onClick runs. bind has to run once the layout exists and before any field is read,
 * and unbind is its counterpart when the view goes away.
 */
package me.melrania.app.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class BaseAbstractRecyclerViewFragment$$ViewBinder<T extends me.melrania.app.base.BaseAbstractRecyclerViewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails if the id is not in source, so the layout
   * must contain all thirteen ids. The quoted description names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_load_more, "field 'mLayoutLoadMore'");
    target.mLayoutLoadMore = finder.castView(view, R.id.layout_load_more, "field 'mLayoutLoadMore'");
    // One lookup serves both the field and the click binding, which is why the description names
    // both. The listener goes on the same view object that is stored in mIvBackTop.
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'mIvBackTop' and method 'onClick'");
    target.mIvBackTop = finder.castView(view, R.id.iv_back_top, "field 'mIvBackTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick is package-private on the fragment, and this class can call it only because both
        // classes are in the same package.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish'");
    target.mIvPublish = finder.castView(view, R.id.iv_publish, "field 'mIvPublish'");
    view = finder.findRequiredView(source, R.id.re_root_view, "field 'mReRootView'");
    target.mReRootView = finder.castView(view, R.id.re_root_view, "field 'mReRootView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_head_view, "field 'mLayoutHeadView'");
    target.mLayoutHeadView = finder.castView(view, R.id.layout_head_view, "field 'mLayoutHeadView'");
    view = finder.findRequiredView(source, R.id.iv_head_back, "field 'mIvHeadBack'");
    target.mIvHeadBack = finder.castView(view, R.id.iv_head_back, "field 'mIvHeadBack'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_load_progress, "field 'pullToRefreshLoadProgress'");
    target.pullToRefreshLoadProgress = finder.castView(view, R.id.pull_to_refresh_load_progress, "field 'pullToRefreshLoadProgress'");
    view = finder.findRequiredView(source, R.id.tv_tips_load_more, "field 'tvTipsLoadMore'");
    target.tvTipsLoadMore = finder.castView(view, R.id.tv_tips_load_more, "field 'tvTipsLoadMore'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
  }

  /**
   * Drops every reference that bind set, so the fragment no longer holds these views. The click
   * listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutLoadMore = null;
    target.mIvBackTop = null;
    target.mIvPublish = null;
    target.mReRootView = null;
    target.mTvTitle = null;
    target.mLayoutHeadView = null;
    target.mIvHeadBack = null;
    target.pullToRefreshLoadProgress = null;
    target.tvTipsLoadMore = null;
    target.mLayoutEmpty = null;
  }
}
