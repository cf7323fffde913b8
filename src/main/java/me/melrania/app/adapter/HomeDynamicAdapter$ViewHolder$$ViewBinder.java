/*
 * Connects a HomeDynamicAdapter.ViewHolder to the views of its item layout for ButterKnife. bind
 * looks up seventeen views by resource id within the item view and stores each, cast to its field
 * type, in the matching holder field. It also wraps the four clickable containers (record,
 * comment, praise, reward) in debouncing listeners that forward to the holder's onClick. unbind
 * clears the same seventeen fields. The holder's constructor calls ButterKnife.bind, which runs
 * this bind, so the fields are filled before the holder touches them.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * The type parameter lets one binder serve the holder class or any subclass, because it only
 * touches fields declared on HomeDynamicAdapter.ViewHolder.
 */
public class HomeDynamicAdapter$ViewHolder$$ViewBinder<T extends HomeDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the item view the holder passed in, and the finder resolves every id inside it. Each
   * string argument only describes the field in the error raised when a required view is missing
   * or has the wrong type, so a renamed field needs its string changed too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.iv_dynamic_image, "field 'mIvDynamicImage'");
    target.mIvDynamicImage = finder.castView(view, R.id.iv_dynamic_image, "field 'mIvDynamicImage'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_content, "field 'mTvDynamicContent'");
    target.mTvDynamicContent = finder.castView(view, R.id.tv_dynamic_content, "field 'mTvDynamicContent'");
    view = finder.findRequiredView(source, R.id.iv_record_icon, "field 'mIvRecordIcon'");
    target.mIvRecordIcon = finder.castView(view, R.id.iv_record_icon, "field 'mIvRecordIcon'");
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'mTvRecordTime'");
    target.mTvRecordTime = finder.castView(view, R.id.tv_record_time, "field 'mTvRecordTime'");
    // layout_record backs both a field and the onClick handler, so its lookup description names
    // both; the same holds for ll_comment, ll_praise and ll_reward below.
    view = finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord' and method 'onClick'");
    target.mLayoutRecord = finder.castView(view, R.id.layout_record, "field 'mLayoutRecord'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_audio_outter, "field 'mRlAudioOutter'");
    target.mRlAudioOutter = finder.castView(view, R.id.rl_audio_outter, "field 'mRlAudioOutter'");
    view = finder.findRequiredView(source, R.id.iv_comment_image, "field 'mIvCommentImage'");
    target.mIvCommentImage = finder.castView(view, R.id.iv_comment_image, "field 'mIvCommentImage'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onClick'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise_image, "field 'mIvPraiseImage'");
    target.mIvPraiseImage = finder.castView(view, R.id.iv_praise_image, "field 'mIvPraiseImage'");
    view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    target.mTvPraiseNum = finder.castView(view, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'mLlPraise' and method 'onClick'");
    target.mLlPraise = finder.castView(view, R.id.ll_praise, "field 'mLlPraise'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reward_image, "field 'mIvRewardImage'");
    target.mIvRewardImage = finder.castView(view, R.id.iv_reward_image, "field 'mIvRewardImage'");
    view = finder.findRequiredView(source, R.id.tv_reward_num, "field 'mTvRewardNum'");
    target.mTvRewardNum = finder.castView(view, R.id.tv_reward_num, "field 'mTvRewardNum'");
    view = finder.findRequiredView(source, R.id.ll_reward, "field 'mLlReward' and method 'onClick'");
    target.mLlReward = finder.castView(view, R.id.ll_reward, "field 'mLlReward'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners attached in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvDistance = null;
    target.mIvDynamicImage = null;
    target.mTvDynamicContent = null;
    target.mIvRecordIcon = null;
    target.mTvRecordTime = null;
    target.mLayoutRecord = null;
    target.mRlAudioOutter = null;
    target.mIvCommentImage = null;
    target.mTvCommentNum = null;
    target.mLlComment = null;
    target.mIvPraiseImage = null;
    target.mTvPraiseNum = null;
    target.mLlPraise = null;
    target.mIvRewardImage = null;
    target.mTvRewardNum = null;
    target.mLlReward = null;
  }
}
