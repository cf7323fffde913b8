/*
 * ButterKnife binding for an account-detail row. bind looks up the note, creation-time and amount
 * text views by id and assigns them to the holder. findRequiredView fails when the layout lacks an
 * id, and castView checks the view's type; the quoted field name labels those errors. unbind nulls
 * all three fields so the holder drops its references to the row's views.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class AccountDetailListAdapter$ViewHolder$$ViewBinder<T extends AccountDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'");
    target.mTvNote = (TextView) finder.castView(view, R.id.tv_note, "field 'mTvNote'");
    view = (View) finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = (TextView) finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
  }

  @Override
  public void unbind(T target) {
    target.mTvNote = null;
    target.mTvCreateTime = null;
    target.mTvAmount = null;
  }
}
