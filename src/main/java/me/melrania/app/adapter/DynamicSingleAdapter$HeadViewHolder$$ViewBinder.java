/*
 * Binds the header views of DynamicSingleAdapter.HeadViewHolder to its fields and wires their
 * clicks. bind looks up each required view by id in source, casts it into the matching holder
 * field, and gives five of them (avatar, post image, add-friend, praise and record) a debouncing
 * listener that calls the holder's onClick or onClick2. unbind nulls the same sixteen fields, so
 * they stay null until bind runs again.
 */
package me.melrania.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class DynamicSingleAdapter$HeadViewHolder$$ViewBinder<T extends DynamicSingleAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from source, the lookup fails with an error that quotes the description
   * string, so the header layout must contain every id used here. The single view variable is
   * reused, so each setOnClickListener applies to the view looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar and post image both go to onClick, which tells them apart by view id; add-friend,
    // praise and record go to onClick2 instead.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // re-enabled clicks, so a fast double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.iv_add_friend, "field 'mIvAddFriend' and method 'onClick2'");
    target.mIvAddFriend = finder.castView(view, R.id.iv_add_friend, "field 'mIvAddFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    // The post image is clickable even though it sits inside mRlImage, which onBindViewHolder
    // shows or hides as a block.
    view = finder.findRequiredView(source, R.id.iv_dynamic_image, "field 'mIvDynamicImage' and method 'onClick'");
    target.mIvDynamicImage = finder.castView(view, R.id.iv_dynamic_image, "field 'mIvDynamicImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'onClick2'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_image, "field 'mRlImage'");
    target.mRlImage = finder.castView(view, R.id.rl_image, "field 'mRlImage'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_content, "field 'mTvDynamicContent'");
    target.mTvDynamicContent = finder.castView(view, R.id.tv_dynamic_content, "field 'mTvDynamicContent'");
    view = finder.findRequiredView(source, R.id.iv_record_icon, "field 'mIvRecordIcon'");
    target.mIvRecordIcon = finder.castView(view, R.id.iv_record_icon, "field 'mIvRecordIcon'");
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'mTvRecordTime'");
    target.mTvRecordTime = finder.castView(view, R.id.tv_record_time, "field 'mTvRecordTime'");
    view = finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord' and method 'onClick2'");
    target.mLayoutRecord = finder.castView(view, R.id.layout_record, "field 'mLayoutRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'mLlPraise'");
    target.mLlPraise = finder.castView(view, R.id.ll_praise, "field 'mLlPraise'");
  }

  /**
   * Only the holder's references are cleared here; the click listeners set in bind stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvXingzuo = null;
    target.mLlBiaoqian = null;
    target.mTvTime = null;
    target.mTvDistance = null;
    target.mIvAddFriend = null;
    target.mIvDynamicImage = null;
    target.mIvPraise = null;
    target.mRlImage = null;
    target.mTvDynamicContent = null;
    target.mIvRecordIcon = null;
    target.mTvRecordTime = null;
    target.mLayoutRecord = null;
    target.mRecycleView = null;
    target.mLlPraise = null;
  }
}
