/*
 * Looks up the header's success-count and price text views by id and stores them on a
 * TrystInfoAdapter.HeaderViewHolder. unbind clears both fields so the holder drops its view
 * references.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class TrystInfoAdapter$HeaderViewHolder$$ViewBinder<T extends TrystInfoAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the quoted field when the id is absent, so the
    // header layout must contain both views.
    view = finder.findRequiredView(source, R.id.tv_tryst_success_num, "field 'mTvTrystSuccessNum'");
    target.mTvTrystSuccessNum = finder.castView(view, R.id.tv_tryst_success_num, "field 'mTvTrystSuccessNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  @Override public void unbind(T target) {
    target.mTvTrystSuccessNum = null;
    target.mTvPrice = null;
  }
}
