/*
 * Fills the eleven view fields of a TrystInfoAdapter.ViewHolder from its item layout by resource
 * id, and empties them again on unbind. Each lookup runs findRequiredView and then castView. A
 * missing id or a view of the wrong type stops binding with an error that names the field in the
 * quoted description.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class TrystInfoAdapter$ViewHolder$$ViewBinder<T extends TrystInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from ButterKnife.bind in the holder's constructor, so every field is set before
   * onBindViewHolder first runs on that holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mLlLeft = finder.castView(view, R.id.ll_left, "field 'mLlLeft'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    // TrystInfoAdapter also reaches sign images by child index through mLlBiaoqian, bound below,
    // and casts those children to ImageView. The first four children of that container must
    // therefore be ImageViews.
    view = finder.findRequiredView(source, R.id.iv_sign0, "field 'mIvSign0'");
    target.mIvSign0 = finder.castView(view, R.id.iv_sign0, "field 'mIvSign0'");
    view = finder.findRequiredView(source, R.id.iv_sign1, "field 'mIvSign1'");
    target.mIvSign1 = finder.castView(view, R.id.iv_sign1, "field 'mIvSign1'");
    view = finder.findRequiredView(source, R.id.iv_sign2, "field 'mIvSign2'");
    target.mIvSign2 = finder.castView(view, R.id.iv_sign2, "field 'mIvSign2'");
    view = finder.findRequiredView(source, R.id.iv_sign3, "field 'mIvSign3'");
    target.mIvSign3 = finder.castView(view, R.id.iv_sign3, "field 'mIvSign3'");
    view = finder.findRequiredView(source, R.id.ll_biaoqian, "field 'mLlBiaoqian'");
    target.mLlBiaoqian = finder.castView(view, R.id.ll_biaoqian, "field 'mLlBiaoqian'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mLlRight = finder.castView(view, R.id.ll_right, "field 'mLlRight'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the holder no longer references the
   * item's views.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvTime = null;
    target.mLlLeft = null;
    target.mTvNickName = null;
    target.mIvSign0 = null;
    target.mIvSign1 = null;
    target.mIvSign2 = null;
    target.mIvSign3 = null;
    target.mLlBiaoqian = null;
    target.mTvContent = null;
    target.mLlRight = null;
  }
}
