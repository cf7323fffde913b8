/*
 * Fills HomeActivity's view fields from the layout and wires its click handling, using
 * ButterKnife's ViewBinder contract. bind looks up each of 18 views by resource id with
 * findRequiredView, casts it to the field's type and stores it on the target. Five of those views
 * (the four bottom-bar containers and the publish icon) also get a debouncing click listener that
 * forwards to target.onClick. unbind sets the same 18 fields back to null, so bind must run before
 * the activity touches any of them.
 */
package me.melrania.app.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;
import me.melrania.app.view.CustomViewPager;

/**
 * T is HomeActivity or a subclass, which lets bind write directly to the activity's
 * package-private fields.
 */
public class HomeActivity$$ViewBinder<T extends me.melrania.app.ui.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is stored on the target before the next
    // lookup replaces it.
    View view;
    // findRequiredView fails the whole bind when the id is absent from the source, and the quoted
    // description is only used to name the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'mTvLeftTitle'");
    target.mTvLeftTitle = finder.castView(view, R.id.tv_left_title, "field 'mTvLeftTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_daren, "field 'mIvDaren'");
    target.mIvDaren = finder.castView(view, R.id.iv_daren, "field 'mIvDaren'");
    view = finder.findRequiredView(source, R.id.tv_daren, "field 'mTvDaren'");
    target.mTvDaren = finder.castView(view, R.id.tv_daren, "field 'mTvDaren'");
    view = finder.findRequiredView(source, R.id.iv_tansuo, "field 'mIvTansuo'");
    target.mIvTansuo = finder.castView(view, R.id.iv_tansuo, "field 'mIvTansuo'");
    view = finder.findRequiredView(source, R.id.tv_tansuo, "field 'mTvTansuo'");
    target.mTvTansuo = finder.castView(view, R.id.tv_tansuo, "field 'mTvTansuo'");
    // The description names both the field and the onClick method because this view feeds both.
    view = finder.findRequiredView(source, R.id.iv_public, "field 'mIvPublic' and method 'onClick'");
    target.mIvPublic = finder.castView(view, R.id.iv_public, "field 'mIvPublic'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All five listeners call the same target.onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'mIvMine'");
    target.mIvMine = finder.castView(view, R.id.iv_mine, "field 'mIvMine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'mTvMine'");
    target.mTvMine = finder.castView(view, R.id.tv_mine, "field 'mTvMine'");
    view = finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvCenterTitle'");
    target.mTvCenterTitle = finder.castView(view, R.id.tv_center_title, "field 'mTvCenterTitle'");
    // Same pattern as iv_public: cast into the field first, then attach the click forwarder to the
    // same view.
    view = finder.findRequiredView(source, R.id.rl_daren, "field 'mRlDaren' and method 'onClick'");
    target.mRlDaren = finder.castView(view, R.id.rl_daren, "field 'mRlDaren'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tansuo, "field 'mRlTansuo' and method 'onClick'");
    target.mRlTansuo = finder.castView(view, R.id.rl_tansuo, "field 'mRlTansuo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'mRlMsg' and method 'onClick'");
    target.mRlMsg = finder.castView(view, R.id.rl_msg, "field 'mRlMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'mRlMine' and method 'onClick'");
    target.mRlMine = finder.castView(view, R.id.rl_mine, "field 'mRlMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mLlLeft = finder.castView(view, R.id.ll_left, "field 'mLlLeft'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so after unbind the activity must not touch the views
    // until bind runs again.
    target.mTvLeftTitle = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mIvDaren = null;
    target.mTvDaren = null;
    target.mIvTansuo = null;
    target.mTvTansuo = null;
    target.mIvPublic = null;
    target.mIvMessage = null;
    target.mTvMessage = null;
    target.mIvMine = null;
    target.mTvMine = null;
    target.mTvCenterTitle = null;
    target.mRlDaren = null;
    target.mRlTansuo = null;
    target.mRlMsg = null;
    target.mRlMine = null;
    target.mLlLeft = null;
  }
}
