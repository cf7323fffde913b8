/*
 * Binds the five comment-row fields of DynamicSingleAdapter.ViewHolder by id and sends avatar
 * clicks, through a debouncing listener, to the holder's onClick; unbind clears the same five
 * fields.
 */
package me.melrania.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class DynamicSingleAdapter$ViewHolder$$ViewBinder<T extends DynamicSingleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mIvLeftIcon gets no listener; in a comment row the avatar is the only clickable view.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'mIvLeftIcon'");
    target.mIvLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'mIvLeftIcon'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mIvLeftIcon = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvComment = null;
    target.mTvTime = null;
  }
}
