/*
 * Connects the five views of one comment row to the matching fields of
 * DynamicCommentAdapter.ViewHolder. ButterKnife.bind in the holder's constructor reaches this
 * class. bind looks up each id in source through the Finder, casts the view and assigns it to its
 * field. unbind sets the same five fields back to null.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class DynamicCommentAdapter$ViewHolder$$ViewBinder<T extends DynamicCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, so a layout missing any of the
    // five ids fails while the holder is being built. The quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'mIvLeftIcon'");
    target.mIvLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'mIvLeftIcon'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  /**
   * Clearing the fields means the holder no longer refers to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mIvLeftIcon = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvComment = null;
    target.mTvTime = null;
  }
}
