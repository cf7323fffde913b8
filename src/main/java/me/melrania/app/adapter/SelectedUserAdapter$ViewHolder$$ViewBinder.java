/*
 * Assigns the two view fields of SelectedUserAdapter.ViewHolder, avatar and nickname, by resource
 * ID when ButterKnife.bind runs from the holder's constructor. It throws with the quoted field
 * name if a view is missing or of the wrong type, and unbind sets both fields back to null.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class SelectedUserAdapter$ViewHolder$$ViewBinder<T extends SelectedUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public SelectedUserAdapter$ViewHolder$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.iv_avatar, "field \'mIvAvatar\'");
    target.mIvAvatar = (ImageView)finder.castView(view, R.id.iv_avatar, "field \'mIvAvatar\'");
    view = (View)finder.findRequiredView(source, R.id.tv_nick_name, "field \'mTvNickName\'");
    target.mTvNickName = (TextView)finder.castView(view, R.id.tv_nick_name, "field \'mTvNickName\'");
  }

  public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNickName = null;
  }
}
