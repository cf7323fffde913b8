/*
 * Wires one dynamic row of ProfileAdapter to the fields of its DynamicAdapter holder and sends
 * taps on the row's root view to the holder's onClick. unbind clears the same three fields that
 * bind sets.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProfileAdapter$DynamicAdapter$$ViewBinder<T extends ProfileAdapter.DynamicAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the row layout lacks the id, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'mTvDynamic'");
    target.mTvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'mTvDynamic'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onClick'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    // The listener is attached to root_view, the last view looked up. Debouncing drops rapid
    // repeat taps, and the tapped view is not passed on, which matches the no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvDynamic = null;
    target.mRootView = null;
  }
}
