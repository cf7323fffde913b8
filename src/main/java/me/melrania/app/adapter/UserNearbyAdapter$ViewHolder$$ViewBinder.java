/*
 * Connects the nearby-user row layout to the fields of UserNearbyAdapter.ViewHolder and releases
 * them again. bind looks up each of the thirteen views by resource id in the source and casts it
 * into the holder field of matching type. unbind nulls the same fields. No click handling is set
 * up here, because the holder's constructor attaches the row click itself.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class UserNearbyAdapter$ViewHolder$$ViewBinder<T extends UserNearbyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when its id is missing from the layout, naming the field from the quoted
    // description. Every field is set independently, so the order of these lookups does not
    // matter.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_xingzuo, "field 'mTvXingzuo'");
    target.mTvXingzuo = finder.castView(view, R.id.tv_xingzuo, "field 'mTvXingzuo'");
    view = finder.findRequiredView(source, R.id.iv_sign0, "field 'mIvSign0'");
    target.mIvSign0 = finder.castView(view, R.id.iv_sign0, "field 'mIvSign0'");
    view = finder.findRequiredView(source, R.id.iv_sign1, "field 'mIvSign1'");
    target.mIvSign1 = finder.castView(view, R.id.iv_sign1, "field 'mIvSign1'");
    view = finder.findRequiredView(source, R.id.iv_sign2, "field 'mIvSign2'");
    target.mIvSign2 = finder.castView(view, R.id.iv_sign2, "field 'mIvSign2'");
    view = finder.findRequiredView(source, R.id.iv_sign3, "field 'mIvSign3'");
    target.mIvSign3 = finder.castView(view, R.id.iv_sign3, "field 'mIvSign3'");
    // The adapter reads this row's first four children by index and casts them to ImageView as
    // sign icons, so the layout's child order matters there.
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
   * After this the holder has no views and must be bound again before onBindViewHolder can use it.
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
