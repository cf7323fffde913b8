/*
 * Binds the three TextViews of a coupon row. bind looks up each required id in source, casts it
 * and assigns mTvCouponPrice, mTvMaxPrice and mTvEndTime, and unbind nulls those same three
 * fields.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails at bind time with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    target.mTvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_max_price, "field 'mTvMaxPrice'");
    target.mTvMaxPrice = finder.castView(view, R.id.tv_max_price, "field 'mTvMaxPrice'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
  }

  @Override public void unbind(T target) {
    target.mTvCouponPrice = null;
    target.mTvMaxPrice = null;
    target.mTvEndTime = null;
  }
}
