/*
 * Attaches one list row's views to a NewUserAdapter.ViewHolder. bind finds each of thirteen ids
 * under source, casts each view to its field's type and stores it, and unbind sets the same
 * thirteen fields back to null. No listener is attached here, because the row's click handling is
 * set up in the holder's constructor.
 */
package me.melrania.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.melrania.app.R;

/**
 * Bounded by ViewHolder, so any subclass that carries these fields can reuse it.
 */
public class NewUserAdapter$ViewHolder$$ViewBinder<T extends NewUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is not final here because no anonymous class captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws with the quoted field description if the row layout lacks the id or the
    // view has another type, so the layout must contain all thirteen.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_xingzuo, "field 'mTvXingzuo'");
    target.mTvXingzuo = finder.castView(view, R.id.tv_xingzuo, "field 'mTvXingzuo'");
    // The four sign image views get their own fields so the adapter can toggle them directly by
    // name.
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
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'");
    target.mTvHot = finder.castView(view, R.id.tv_hot, "field 'mTvHot'");
    view = finder.findRequiredView(source, R.id.tv_tryst_num, "field 'mTvTrystNum'");
    target.mTvTrystNum = finder.castView(view, R.id.tv_tryst_num, "field 'mTvTrystNum'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.mRlRootView = finder.castView(view, R.id.rl_root_view, "field 'mRlRootView'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvXingzuo = null;
    target.mIvSign0 = null;
    target.mIvSign1 = null;
    target.mIvSign2 = null;
    target.mIvSign3 = null;
    target.mLlBiaoqian = null;
    target.mTvTime = null;
    target.mTvDistance = null;
    target.mTvHot = null;
    target.mTvTrystNum = null;
    target.mRlRootView = null;
  }
}
