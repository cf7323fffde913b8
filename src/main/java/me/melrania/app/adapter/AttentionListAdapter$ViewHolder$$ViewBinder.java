/*
 * ButterKnife binding for an attention-list row. bind looks up five views by id: the nickname, sex
 * icon, time, dynamic text and picture. Each must exist in the layout and is cast to its field's
 * type, and the quoted field name labels any error. unbind nulls all five fields so the holder no
 * longer references the row's views.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class AttentionListAdapter$ViewHolder$$ViewBinder<T extends AttentionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_nike_name, "field 'mTvNikeName'");
    target.mTvNikeName = (TextView) finder.castView(view, R.id.tv_nike_name, "field 'mTvNikeName'");
    view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
    target.mIvSex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_public_dynamic, "field 'mTvPublicDynamic'");
    target.mTvPublicDynamic = (TextView) finder.castView(view, R.id.tv_public_dynamic, "field 'mTvPublicDynamic'");
    view = (View) finder.findRequiredView(source, R.id.iv_pictures, "field 'mIvPictures'");
    target.mIvPictures = (ImageView) finder.castView(view, R.id.iv_pictures, "field 'mIvPictures'");
  }

  /**
   * Clears every field set in bind, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.mTvNikeName = null;
    target.mIvSex = null;
    target.mTvTime = null;
    target.mTvPublicDynamic = null;
    target.mIvPictures = null;
  }
}
