/*
 * Binds the nine view fields of a TrystOrderAdapter.ViewHolder by resource id and routes clicks on
 * four of them to the holder's onClick. Each clickable view is found once and stored in its field.
 * It then gets a DebouncingOnClickListener that forwards the clicked view, so onClick tells the
 * actions apart by the view it receives. unbind clears the fields but leaves the click listeners
 * on the views.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class TrystOrderAdapter$ViewHolder$$ViewBinder<T extends TrystOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    // The description names both the field and the method, so a missing view reports that both
    // need it.
    view = finder.findRequiredView(source, R.id.tv_again_tryst, "field 'mTvAgainTryst' and method 'onClick'");
    target.mTvAgainTryst = finder.castView(view, R.id.tv_again_tryst, "field 'mTvAgainTryst'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs a queued
    // re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_access, "field 'mTvAccess' and method 'onClick'");
    target.mTvAccess = finder.castView(view, R.id.tv_access, "field 'mTvAccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onClick'");
    target.mTvRefuse = finder.castView(view, R.id.tv_refuse, "field 'mTvRefuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four fields are plain lookups with no listener attached.
    view = finder.findRequiredView(source, R.id.ll_access_refuse, "field 'mLlAccessRefuse'");
    target.mLlAccessRefuse = finder.castView(view, R.id.ll_access_refuse, "field 'mLlAccessRefuse'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'");
    target.mTvDuration = finder.castView(view, R.id.tv_duration, "field 'mTvDuration'");
    view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'mTvSceneName'");
    target.mTvSceneName = finder.castView(view, R.id.tv_scene_name, "field 'mTvSceneName'");
  }

  /**
   * Only the fields are cleared. The listeners set in bind still reference target through their
   * closures.
   */
  @Override public void unbind(T target) {
    target.mTvStatus = null;
    target.mTvAgainTryst = null;
    target.mTvComment = null;
    target.mTvAccess = null;
    target.mTvRefuse = null;
    target.mLlAccessRefuse = null;
    target.mIvAvatar = null;
    target.mTvDuration = null;
    target.mTvSceneName = null;
  }
}
