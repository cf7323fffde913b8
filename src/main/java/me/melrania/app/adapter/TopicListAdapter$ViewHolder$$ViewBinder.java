/*
 * Fills the six view fields of TopicListAdapter.ViewHolder from a topic row, and clears them
 * again. ButterKnife.bind in the holder's constructor reaches bind with the row view as source.
 * Each field is found by resource ID, cast to its declared type and assigned, and the quoted field
 * name goes into the exception if the ID is absent or the type does not match.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class TopicListAdapter$ViewHolder$$ViewBinder<T extends TopicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public TopicListAdapter$ViewHolder$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.civ_avatar, "field \'mCivAvatar\'");
    target.mCivAvatar = (ImageView)finder.castView(view, R.id.civ_avatar, "field \'mCivAvatar\'");
    view = (View)finder.findRequiredView(source, R.id.tv_topic_name, "field \'mTvTopicName\'");
    target.mTvTopicName = (TextView)finder.castView(view, R.id.tv_topic_name, "field \'mTvTopicName\'");
    view = (View)finder.findRequiredView(source, R.id.tv_description, "field \'mTvDescription\'");
    target.mTvDescription = (TextView)finder.castView(view, R.id.tv_description, "field \'mTvDescription\'");
    view = (View)finder.findRequiredView(source, R.id.iv_hot, "field \'mIvHot\'");
    target.mIvHot = (ImageView)finder.castView(view, R.id.iv_hot, "field \'mIvHot\'");
    view = (View)finder.findRequiredView(source, R.id.tv_hot_num, "field \'mTvHotNum\'");
    target.mTvHotNum = (TextView)finder.castView(view, R.id.tv_hot_num, "field \'mTvHotNum\'");
    view = (View)finder.findRequiredView(source, R.id.rl_contact, "field \'mRlContact\'");
    target.mRlContact = (RelativeLayout)finder.castView(view, R.id.rl_contact, "field \'mRlContact\'");
  }

  /**
   * Sets all six fields to null, so the holder no longer refers to the row's views until bind runs
   * again.
   */
  public void unbind(T target) {
    target.mCivAvatar = null;
    target.mTvTopicName = null;
    target.mTvDescription = null;
    target.mIvHot = null;
    target.mTvHotNum = null;
    target.mRlContact = null;
  }
}
