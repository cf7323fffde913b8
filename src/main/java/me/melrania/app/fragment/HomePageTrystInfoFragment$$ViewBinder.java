/*
 * Connects the four view fields of HomePageTrystInfoFragment to views in its inflated layout. bind
 * looks up each required id in source through the finder and casts it to the field's type; unbind
 * sets the same four fields back to null. bind must run after the layout exists and before any
 * field is read.
 */
package me.melrania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class HomePageTrystInfoFragment$$ViewBinder<T extends me.melrania.app.fragment.HomePageTrystInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is used for exactly one field, and the quoted field description is what the
    // library reports if the id is missing or the view has the wrong class.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_load_progress, "field 'mPullToRefreshLoadProgress'");
    target.mPullToRefreshLoadProgress = (ProgressBar) finder.castView(view, R.id.pull_to_refresh_load_progress, "field 'mPullToRefreshLoadProgress'");
    view = finder.findRequiredView(source, R.id.tv_tips_load_more, "field 'mTvTipsLoadMore'");
    target.mTvTipsLoadMore = (TextView) finder.castView(view, R.id.tv_tips_load_more, "field 'mTvTipsLoadMore'");
    view = finder.findRequiredView(source, R.id.layout_load_more, "field 'mLayoutLoadMore'");
    target.mLayoutLoadMore = (LinearLayout) finder.castView(view, R.id.layout_load_more, "field 'mLayoutLoadMore'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = (RecyclerView) finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the fragment holding detached views, and any field read after
    // this and before the next bind gives null.
    target.mPullToRefreshLoadProgress = null;
    target.mTvTipsLoadMore = null;
    target.mLayoutLoadMore = null;
    target.mRecycleView = null;
  }
}
