/*
 * Connects WithdrawApplyFragment to its layout. bind looks up four required views by id and casts
 * each into the matching target field. It also routes clicks on tv_with_draw to the fragment's
 * onClick. unbind clears those four fields again.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class WithdrawApplyFragment$$ViewBinder<T extends me.melrania.app.fragment.WithdrawApplyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is absent from source, so a
   * layout missing any of these views is reported at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_with_draw, "field 'mTvWithDraw' and method 'onClick'");
    target.mTvWithDraw = finder.castView(view, R.id.tv_with_draw, "field 'mTvWithDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvLeft = null;
    target.mEtPrice = null;
    target.mTvRight = null;
    target.mTvWithDraw = null;
  }
}
