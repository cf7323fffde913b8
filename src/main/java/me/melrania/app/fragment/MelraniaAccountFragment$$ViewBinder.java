/*
 * Binds MelraniaAccountFragment's views after inflation: bind looks up each view in the source,
 * casts it into the target's field and attaches tap listeners, and unbind nulls the same three
 * fields.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * Wires the three TextViews by id and routes taps on recharge and withdraw to
 * MelraniaAccountFragment.onClick. findRequiredView fails if any id is absent from the layout.
 */
public class MelraniaAccountFragment$$ViewBinder<T extends me.melrania.app.fragment.MelraniaAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = (View) finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = (TextView) finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
    // Both listeners forward to the same onClick, which tells recharge from withdraw by the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_withdrawals, "field 'mTvWithdrawals' and method 'onClick'");
    target.mTvWithdrawals = (TextView) finder.castView(view, R.id.tv_withdrawals, "field 'mTvWithdrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's view references, so later code that checks
    // mTvBalance for null, such as onSuccess, treats the view as gone.
    target.mTvBalance = null;
    target.mTvRecharge = null;
    target.mTvWithdrawals = null;
  }
}
