/*
 * Connects the six views of one dynamic-message row to the matching fields of
 * DynamicMessageAdapter.ViewHolder. bind finds each id in source through the Finder, casts it to
 * the field's type and stores it. unbind sets all six fields to null. ButterKnife.bind in the
 * holder's constructor reaches this class.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class DynamicMessageAdapter$ViewHolder$$ViewBinder<T extends DynamicMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    // iv_reward and iv_picture are required like the others, even though onBindViewHolder hides
    // them on some rows. A hidden view still has to exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_reward, "field 'mIvReward'");
    target.mIvReward = finder.castView(view, R.id.iv_reward, "field 'mIvReward'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'mTvSendTime'");
    target.mTvSendTime = finder.castView(view, R.id.tv_send_time, "field 'mTvSendTime'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
    target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
  }

  /**
   * After this, the holder's view fields are all null and no longer point into the row.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mIvReward = null;
    target.mTvContent = null;
    target.mTvSendTime = null;
    target.mIvPicture = null;
  }
}
