/*
 * Wires MyAccountFragment's view fields to the account layout. Each field is found by id and cast
 * to its declared type. Three rows also get click listeners that forward to the fragment's
 * onClick.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class MyAccountFragment$$ViewBinder<T extends MyAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error and in castView's type-mismatch error.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_coupon_num, "field 'mTvCouponNum'");
    target.mTvCouponNum = (TextView) finder.castView(view, R.id.tv_coupon_num, "field "
        + "'mTvCouponNum'");
    view = finder.findRequiredView(source, R.id.ic_right_arrow1, "field 'mIcRightArrow1'");
    target.mIcRightArrow1 = (ImageView) finder.castView(view, R.id.ic_right_arrow1, "field "
        + "'mIcRightArrow1'");
    // For rows with a click handler, the description names both the field and onClick, since the
    // same lookup serves both.
    view = finder.findRequiredView(source, R.id.rl_melrania_account, "field 'mRlMelraniaAccount' and "
        + "method 'onClick'");
    target.mRlMelraniaAccount = (RelativeLayout) finder.castView(view, R.id.rl_melrania_account, "field "
        + "'mRlMelraniaAccount'");
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // handled the first, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the tapped view itself, so onClick can dispatch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_right_arrow2, "field 'mIcRightArrow2'");
    target.mIcRightArrow2 = (ImageView) finder.castView(view, R.id.ic_right_arrow2, "field "
        + "'mIcRightArrow2'");
    view = finder.findRequiredView(source, R.id.tv_happy_bean, "field 'mTvHappyBean'");
    target.mTvHappyBean = (TextView) finder.castView(view, R.id.tv_happy_bean, "field "
        + "'mTvHappyBean'");
    view = finder.findRequiredView(source, R.id.rl_happy_bean, "field 'mRlHappyBean' and method "
        + "'onClick'");
    target.mRlHappyBean = (RelativeLayout) finder.castView(view, R.id.rl_happy_bean, "field "
        + "'mRlHappyBean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_right_arrow3, "field 'mIcRightArrow3'");
    target.mIcRightArrow3 = (ImageView) finder.castView(view, R.id.ic_right_arrow3, "field "
        + "'mIcRightArrow3'");
    view = finder.findRequiredView(source, R.id.rl_coupon_key, "field 'mRlCouponKey' and method "
        + "'onClick'");
    target.mRlCouponKey = (RelativeLayout) finder.castView(view, R.id.rl_coupon_key, "field "
        + "'mRlCouponKey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same nine fields assigned in bind, so none keeps pointing at a destroyed view; the
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvBalance = null;
    target.mTvCouponNum = null;
    target.mIcRightArrow1 = null;
    target.mRlMelraniaAccount = null;
    target.mIcRightArrow2 = null;
    target.mTvHappyBean = null;
    target.mRlHappyBean = null;
    target.mIcRightArrow3 = null;
    target.mRlCouponKey = null;
  }
}
