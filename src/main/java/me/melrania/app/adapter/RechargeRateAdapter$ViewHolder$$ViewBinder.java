/*
 * Binds the count, bonus and root views of a recharge option row to
 * RechargeRateAdapter.ViewHolder. Debounced taps on the root view go to the holder's no-argument
 * onClick. unbind clears the three fields.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RechargeRateAdapter$ViewHolder$$ViewBinder<T extends RechargeRateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_add_count, "field 'mTvAddCount'");
    target.mTvAddCount = finder.castView(view, R.id.tv_add_count, "field 'mTvAddCount'");
    // Only root_view is tappable. If item_recharge_rate lacks any of the ids, the lookup fails
    // with the quoted field description.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onClick'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is dropped; onClick reports the row's own views instead.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCount = null;
    target.mTvAddCount = null;
    target.mRootView = null;
  }
}
