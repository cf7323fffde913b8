/*
 * Fills a PraiseMyListAdapter.ViewHolder's avatar, nickname and ll fields from a row's views.
 * Binding fails if any of these ids is missing from the layout, and unbind clears the fields
 * again.
 */
package me.melrania.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class PraiseMyListAdapter$ViewHolder$$ViewBinder<T extends PraiseMyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
		target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
		view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
		target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
		view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
		target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
	}

	/**
	 * Nulls exactly the three fields set in bind; a newly bound field needs a line in both
	 * methods.
	 */
	@Override public void unbind(T target) {
		target.mIvAvatar = null;
		target.mTvNickName = null;
		target.mLl = null;
	}
}
