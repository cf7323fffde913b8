/*
 * Connects ChooseAddressActivity's six view fields to its layout. bind looks up each view by
 * resource id in source, casts it to the field's type and assigns it; unbind sets the same fields
 * back to null. findRequiredView fails with the quoted field description when a view is absent, so
 * each id must exist in the layout being bound.
 */
package me.melrania.app.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class ChooseAddressActivity$$ViewBinder<T extends me.melrania.app.ui.ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds one view and casts it; the description string names the field in
    // any failure message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_load_progress, "field 'mPullToRefreshLoadProgress'");
    target.mPullToRefreshLoadProgress = finder.castView(view, R.id.pull_to_refresh_load_progress, "field 'mPullToRefreshLoadProgress'");
    view = finder.findRequiredView(source, R.id.tv_tips_load_more, "field 'mTvTipsLoadMore'");
    target.mTvTipsLoadMore = finder.castView(view, R.id.tv_tips_load_more, "field 'mTvTipsLoadMore'");
    view = finder.findRequiredView(source, R.id.layout_load_more, "field 'mLayoutLoadMore'");
    target.mLayoutLoadMore = finder.castView(view, R.id.layout_load_more, "field 'mLayoutLoadMore'");
  }

  /**
   * After this the activity's fields are null, which is what its null checks before touching
   * mListView and mLayoutLoadMore guard against.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mPullToRefreshLoadProgress = null;
    target.mTvTipsLoadMore = null;
    target.mLayoutLoadMore = null;
  }
}
