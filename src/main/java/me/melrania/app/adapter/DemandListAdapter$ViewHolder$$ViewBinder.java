/*
 * Wires the seven views of a demand row into the holder and routes taps on the grab button to the
 * holder's onClick: bind finds, casts and stores each required view and attaches a debouncing
 * listener to the iv_qiangdan view, and unbind nulls the seven fields again.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class DemandListAdapter$ViewHolder$$ViewBinder<T extends DemandListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_duration_time, "field 'mTvDurationTime'");
    target.mTvDurationTime = finder.castView(view, R.id.tv_duration_time, "field 'mTvDurationTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // The description names both the field and the method because this one view serves both
    // bindings; a missing id fails with that text.
    view = finder.findRequiredView(source, R.id.iv_qiangdan, "field 'mIvQiangdan' and method 'onClick'");
    target.mIvQiangdan = finder.castView(view, R.id.iv_qiangdan, "field 'mIvQiangdan'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it is re-enabled on the
    // main thread, so a quick double tap reaches target.onClick once, with the clicked view passed
    // straight through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mLlRight = finder.castView(view, R.id.ll_right, "field 'mLlRight'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTvCreateTime = null;
    target.mIvAvatar = null;
    target.mTvDurationTime = null;
    target.mTvAddress = null;
    target.mTvPrice = null;
    target.mIvQiangdan = null;
    target.mLlRight = null;
  }
}
