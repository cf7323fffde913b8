/*
 * Binds the two views of the coupon key header row: bind finds the required key-code EditText and
 * the TextView by id, casts them and stores them on the holder, and unbind clears both fields back
 * to null.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class CouponListAdapter$HeaderViewHolder$$ViewBinder<T extends CouponListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_coupon_key_code, "field 'mEtCouponKeyCode'");
    target.mEtCouponKeyCode = finder.castView(view, R.id.et_coupon_key_code, "field 'mEtCouponKeyCode'");
    view = finder.findRequiredView(source, R.id.tv_duihuan, "field 'mTvDuihuan'");
    target.mTvDuihuan = finder.castView(view, R.id.tv_duihuan, "field 'mTvDuihuan'");
  }

  @Override public void unbind(T target) {
    target.mEtCouponKeyCode = null;
    target.mTvDuihuan = null;
  }
}
