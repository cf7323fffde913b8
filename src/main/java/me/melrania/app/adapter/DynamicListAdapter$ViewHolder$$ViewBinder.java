/*
 * Binds each view of a dynamic list item to the matching field of a DynamicListAdapter.ViewHolder,
 * and routes clicks on six of those views to the holder's onClick. bind looks up each view by
 * resource id with findRequiredView, which fails when the id is absent and puts the description
 * string in the error. castView then casts the view to the field's type before assigning it.
 * unbind nulls every field that bind assigned, but the click listeners stay on the views. The
 * holder's fields are null until bind has run, so bind must come before any code reads them.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * The bound T lets one binder serve ViewHolder and any subclass. Fields are assigned directly, so
 * they must be visible from this package and not private.
 */
public class DynamicListAdapter$ViewHolder$$ViewBinder<T extends me.melrania.app.adapter.DynamicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup. Each listener is therefore attached right after
    // its lookup and before the variable is reassigned to the next view.
    View view;
    // The description names both the field and the method, so a missing avatar id reports what
    // needed it.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. All six listeners call the
        // same onClick, which tells them apart by the view passed in.
        target.onClick(p0);
      }
    });
    // These views only get a field and no click handler, so a single findRequiredView and castView
    // pair is enough.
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
    // Clicks on the add-friend icon reach the same onClick as the avatar. The view argument is
    // what separates the two.
    view = finder.findRequiredView(source, R.id.iv_add_friend, "field 'mIvAddFriend' and method 'onClick'");
    target.mIvAddFriend = finder.castView(view, R.id.iv_add_friend, "field 'mIvAddFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dynamic_image, "field 'mIvDynamicImage'");
    target.mIvDynamicImage = finder.castView(view, R.id.iv_dynamic_image, "field 'mIvDynamicImage'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_content, "field 'mTvDynamicContent'");
    target.mTvDynamicContent = finder.castView(view, R.id.tv_dynamic_content, "field 'mTvDynamicContent'");
    view = finder.findRequiredView(source, R.id.iv_record_icon, "field 'mIvRecordIcon'");
    target.mIvRecordIcon = finder.castView(view, R.id.iv_record_icon, "field 'mIvRecordIcon'");
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'mTvRecordTime'");
    target.mTvRecordTime = finder.castView(view, R.id.tv_record_time, "field 'mTvRecordTime'");
    // The record layout is clickable as a whole, so taps on its icon or duration text count as
    // clicks on this layout.
    view = finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord' and method 'onClick'");
    target.mLayoutRecord = finder.castView(view, R.id.layout_record, "field 'mLayoutRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment entry view is bound as a TextView field and gets a click listener like the
    // buttons.
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment' and method 'onClick'");
    target.mEtComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_comment_image, "field 'mIvCommentImage'");
    target.mIvCommentImage = finder.castView(view, R.id.iv_comment_image, "field 'mIvCommentImage'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    view = finder.findRequiredView(source, R.id.iv_praise_image, "field 'mIvPraiseImage'");
    target.mIvPraiseImage = finder.castView(view, R.id.iv_praise_image, "field 'mIvPraiseImage'");
    view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    target.mTvPraiseNum = finder.castView(view, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    // The praise row has this debounced click listener here. The holder also adds a touch listener
    // to it that records where it was pressed.
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'mLlPraise' and method 'onClick'");
    target.mLlPraise = finder.castView(view, R.id.ll_praise, "field 'mLlPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reward_image, "field 'mIvRewardImage'");
    target.mIvRewardImage = finder.castView(view, R.id.iv_reward_image, "field 'mIvRewardImage'");
    view = finder.findRequiredView(source, R.id.tv_reward_num, "field 'mTvRewardNum'");
    target.mTvRewardNum = finder.castView(view, R.id.tv_reward_num, "field 'mTvRewardNum'");
    // The reward row is the last of the six views wired to onClick.
    view = finder.findRequiredView(source, R.id.ll_reward, "field 'mLlReward' and method 'onClick'");
    target.mLlReward = finder.castView(view, R.id.ll_reward, "field 'mLlReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three fixed comment rows, each with a nickname view, a content view and a containing layout.
    // The adapter shows or hides whole rows depending on how many comments a dynamic has.
    view = finder.findRequiredView(source, R.id.tv_comment_1_nick, "field 'mTvComment1Nick'");
    target.mTvComment1Nick = finder.castView(view, R.id.tv_comment_1_nick, "field 'mTvComment1Nick'");
    view = finder.findRequiredView(source, R.id.tv_comment_1_content, "field 'mTvComment1Content'");
    target.mTvComment1Content = finder.castView(view, R.id.tv_comment_1_content, "field 'mTvComment1Content'");
    view = finder.findRequiredView(source, R.id.ll_comment_1, "field 'mLlComment1'");
    target.mLlComment1 = finder.castView(view, R.id.ll_comment_1, "field 'mLlComment1'");
    view = finder.findRequiredView(source, R.id.tv_comment_2_nick, "field 'mTvComment2Nick'");
    target.mTvComment2Nick = finder.castView(view, R.id.tv_comment_2_nick, "field 'mTvComment2Nick'");
    view = finder.findRequiredView(source, R.id.tv_comment_2_content, "field 'mTvComment2Content'");
    target.mTvComment2Content = finder.castView(view, R.id.tv_comment_2_content, "field 'mTvComment2Content'");
    view = finder.findRequiredView(source, R.id.ll_comment_2, "field 'mLlComment2'");
    target.mLlComment2 = finder.castView(view, R.id.ll_comment_2, "field 'mLlComment2'");
    view = finder.findRequiredView(source, R.id.tv_comment_3_nick, "field 'mTvComment3Nick'");
    target.mTvComment3Nick = finder.castView(view, R.id.tv_comment_3_nick, "field 'mTvComment3Nick'");
    view = finder.findRequiredView(source, R.id.tv_comment_3_content, "field 'mTvComment3Content'");
    target.mTvComment3Content = finder.castView(view, R.id.tv_comment_3_content, "field 'mTvComment3Content'");
    view = finder.findRequiredView(source, R.id.ll_comment_3, "field 'mLlComment3'");
    target.mLlComment3 = finder.castView(view, R.id.ll_comment_3, "field 'mLlComment3'");
  }

  /**
   * Clears every field bind assigned so the holder no longer references the item's views. The
   * listeners set in bind are left on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvXingzuo = null;
    target.mLlBiaoqian = null;
    target.mTvTime = null;
    target.mTvDistance = null;
    target.mIvAddFriend = null;
    target.mIvDynamicImage = null;
    target.mTvDynamicContent = null;
    target.mIvRecordIcon = null;
    target.mTvRecordTime = null;
    target.mLayoutRecord = null;
    target.mEtComment = null;
    target.mIvCommentImage = null;
    target.mTvCommentNum = null;
    target.mLlComment = null;
    target.mIvPraiseImage = null;
    target.mTvPraiseNum = null;
    target.mLlPraise = null;
    target.mIvRewardImage = null;
    target.mTvRewardNum = null;
    target.mLlReward = null;
    target.mTvComment1Nick = null;
    target.mTvComment1Content = null;
    target.mLlComment1 = null;
    target.mTvComment2Nick = null;
    target.mTvComment2Content = null;
    target.mLlComment2 = null;
    target.mTvComment3Nick = null;
    target.mTvComment3Content = null;
    target.mLlComment3 = null;
  }
}
