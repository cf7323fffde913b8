/*
 * Fills the view fields of SelectUserAdapter.ViewHolder from an inflated row, and clears them
 * again. ButterKnife.bind, called from the holder's constructor, finds this class through the
 * holder's class name and calls bind with the row view as source. Each of the nine fields is
 * looked up by its resource ID, checked against the field's type and assigned. unbind sets the
 * same nine fields back to null.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class SelectUserAdapter$ViewHolder$$ViewBinder<T extends SelectUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public SelectUserAdapter$ViewHolder$$ViewBinder() {
  }

  /**
   * Each pair of calls runs in order: findRequiredView throws when the ID is absent from source,
   * and castView throws when the view is not of the field's type. The quoted field name in both
   * calls goes into that error message, so a layout without tv_tryst_num fails here rather than
   * leaving mTvTrystNum null.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.iv_avatar, "field \'mIvAvatar\'");
    target.mIvAvatar = (ImageView)finder.castView(view, R.id.iv_avatar, "field \'mIvAvatar\'");
    view = (View)finder.findRequiredView(source, R.id.tv_nick_name, "field \'mTvNickName\'");
    target.mTvNickName = (TextView)finder.castView(view, R.id.tv_nick_name, "field \'mTvNickName\'");
    view = (View)finder.findRequiredView(source, R.id.tv_xingzuo, "field \'mTvXingzuo\'");
    target.mTvXingzuo = (TextView)finder.castView(view, R.id.tv_xingzuo, "field \'mTvXingzuo\'");
    view = (View)finder.findRequiredView(source, R.id.ll_biaoqian, "field \'mLlBiaoqian\'");
    target.mLlBiaoqian = (LinearLayout)finder.castView(view, R.id.ll_biaoqian, "field \'mLlBiaoqian\'");
    view = (View)finder.findRequiredView(source, R.id.tv_time, "field \'mTvTime\'");
    target.mTvTime = (TextView)finder.castView(view, R.id.tv_time, "field \'mTvTime\'");
    view = (View)finder.findRequiredView(source, R.id.tv_distance, "field \'mTvDistance\'");
    target.mTvDistance = (TextView)finder.castView(view, R.id.tv_distance, "field \'mTvDistance\'");
    view = (View)finder.findRequiredView(source, R.id.tv_hot, "field \'mTvHot\'");
    target.mTvHot = (TextView)finder.castView(view, R.id.tv_hot, "field \'mTvHot\'");
    view = (View)finder.findRequiredView(source, R.id.rl_root_view, "field \'mRlRootView\'");
    target.mRlRootView = (RelativeLayout)finder.castView(view, R.id.rl_root_view, "field \'mRlRootView\'");
    view = (View)finder.findRequiredView(source, R.id.tv_tryst_num, "field \'mTvTrystNum\'");
    target.mTvTrystNum = (TextView)finder.castView(view, R.id.tv_tryst_num, "field \'mTvTrystNum\'");
  }

  /**
   * Drops the holder's references to the row views; after this call every field listed reads null
   * until bind runs again.
   */
  public void unbind(T target) {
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
