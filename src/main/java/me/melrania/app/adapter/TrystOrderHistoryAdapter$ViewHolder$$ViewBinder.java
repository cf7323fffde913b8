/*
 * Connects the order-history row layout to the fields of TrystOrderHistoryAdapter.ViewHolder and
 * releases them again. bind looks up each view by resource id in the source and casts it into the
 * holder field of matching type. For the comment view it also installs a click listener that
 * forwards to the holder's onClick. unbind nulls the same nine fields so the holder no longer
 * references the views.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class TrystOrderHistoryAdapter$ViewHolder$$ViewBinder<T extends TrystOrderHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // only names the field in that message. Every id here must therefore exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap on the
    // comment view reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_access, "field 'mTvAccess'");
    target.mTvAccess = finder.castView(view, R.id.tv_access, "field 'mTvAccess'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse'");
    target.mTvRefuse = finder.castView(view, R.id.tv_refuse, "field 'mTvRefuse'");
    view = finder.findRequiredView(source, R.id.ll_access_refuse, "field 'mLlAccessRefuse'");
    target.mLlAccessRefuse = finder.castView(view, R.id.ll_access_refuse, "field 'mLlAccessRefuse'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'");
    target.mTvDuration = finder.castView(view, R.id.tv_duration, "field 'mTvDuration'");
    view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'mTvSceneName'");
    target.mTvSceneName = finder.castView(view, R.id.tv_scene_name, "field 'mTvSceneName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  /**
   * Only the view fields are cleared; the listener set on the comment view in bind stays attached
   * to that view.
   */
  @Override public void unbind(T target) {
    target.mTvStatus = null;
    target.mTvComment = null;
    target.mTvAccess = null;
    target.mTvRefuse = null;
    target.mLlAccessRefuse = null;
    target.mIvAvatar = null;
    target.mTvDuration = null;
    target.mTvSceneName = null;
    target.mTvPrice = null;
  }
}
