/*
 * Copies the nine views of a contact search row into the matching holder fields and clears them
 * again: bind looks up each id in source through the ButterKnife finder, casts the view to the
 * field's type and stores it, and unbind sets each of those same fields back to null.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class ContactSearchAdapter$ViewHolder$$ViewBinder<T extends ContactSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when the id is absent from source, and the
   * quoted field name is the text used in that failure. castView then checks the view against the
   * declared field type, so a view of the wrong class fails here at bind time rather than at first
   * use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_xingzuo, "field 'mTvXingzuo'");
    target.mTvXingzuo = finder.castView(view, R.id.tv_xingzuo, "field 'mTvXingzuo'");
    view = finder.findRequiredView(source, R.id.ll_biaoqian, "field 'mLlBiaoqian'");
    target.mLlBiaoqian = finder.castView(view, R.id.ll_biaoqian, "field 'mLlBiaoqian'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'");
    target.mTvHot = finder.castView(view, R.id.tv_hot, "field 'mTvHot'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.mRlRootView = finder.castView(view, R.id.rl_root_view, "field 'mRlRootView'");
    view = finder.findRequiredView(source, R.id.tv_tryst_num, "field 'mTvTrystNum'");
    target.mTvTrystNum = finder.castView(view, R.id.tv_tryst_num, "field 'mTvTrystNum'");
  }

  /**
   * Only the holder's references are cleared; the views themselves and their contents are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvXingzuo = null;
    target.mLlBiaoqian = null;
    target.mTvTime = null;
    target.mTvDistance = null;
    target.mTvHot = null;
    target.mRlRootView = null;
    target.mTvTrystNum = null;
  }
}
