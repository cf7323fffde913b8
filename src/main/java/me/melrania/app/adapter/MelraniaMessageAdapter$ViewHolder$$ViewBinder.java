/*
 * Looks up each row view of the message list item by its resource id and stores it in the matching
 * field of MelraniaMessageAdapter.ViewHolder. unbind then drops all fourteen references again.
 * bind must run before any holder field is read, and ButterKnife.bind in the holder's constructor
 * leads here. After unbind every field stays null until the next bind.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import me.melrania.app.R;

/**
 * The type bound lets one binder fill the holder or any subclass of it, since it only touches
 * fields declared on ViewHolder.
 */
public class MelraniaMessageAdapter$ViewHolder$$ViewBinder<T extends MelraniaMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is found and then cast before the next id is
    // searched.
    View view;
    // findRequiredView fails when the id is absent from the inflated row instead of leaving a null
    // field, and the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    // castView converts to the field's declared type, so the layout's view class for each id has
    // to match, for example a CircleImageView for iv_avatar.
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'mTvMsgTitle'");
    target.mTvMsgTitle = finder.castView(view, R.id.tv_msg_title, "field 'mTvMsgTitle'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'mIvLine'");
    target.mIvLine = finder.castView(view, R.id.iv_line, "field 'mIvLine'");
    view = finder.findRequiredView(source, R.id.tv_duration_time, "field 'mTvDurationTime'");
    target.mTvDurationTime = finder.castView(view, R.id.tv_duration_time, "field 'mTvDurationTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'mLlStatus'");
    target.mLlStatus = finder.castView(view, R.id.ll_status, "field 'mLlStatus'");
    view = finder.findRequiredView(source, R.id.tv_reward_num, "field 'mTvRewardNum'");
    target.mTvRewardNum = finder.castView(view, R.id.tv_reward_num, "field 'mTvRewardNum'");
    view = finder.findRequiredView(source, R.id.ll_reward, "field 'mLlReward'");
    target.mLlReward = finder.castView(view, R.id.ll_reward, "field 'mLlReward'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'mRlOrder'");
    target.mRlOrder = finder.castView(view, R.id.rl_order, "field 'mRlOrder'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the holder's references to the row views; only another bind
    // fills them again.
    target.mTvCreateTime = null;
    target.mIvAvatar = null;
    target.mTvMsgTitle = null;
    target.mIvLine = null;
    target.mTvDurationTime = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvStatus = null;
    target.mIvStatus = null;
    target.mLlStatus = null;
    target.mTvRewardNum = null;
    target.mLlReward = null;
    target.mRlOrder = null;
    target.mTvCoupon = null;
  }
}
