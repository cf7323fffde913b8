/*
 * Connects TellFriendsFragment to its layout: bind finds the two required text views by id and
 * stores them in the fragment's fields, and unbind sets both fields back to null.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class TellFriendsFragment$$ViewBinder<T extends TellFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
  }

  @Override public void unbind(T target) {
    target.mTvNum = null;
    target.mTvReward = null;
  }
}
