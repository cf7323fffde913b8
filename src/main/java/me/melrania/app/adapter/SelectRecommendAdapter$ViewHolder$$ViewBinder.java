/*
 * Binds the avatar image and nickname text of SelectRecommendAdapter's holder by id when its
 * constructor calls ButterKnife.bind. It throws if either id is missing or holds the wrong view
 * type, and unbind sets both fields back to null.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

/**
 * Object Class ViewHolder's View Binder
 */
public class SelectRecommendAdapter$ViewHolder$$ViewBinder<T extends SelectRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups must succeed, because onBindViewHolder writes to these fields without a
        // null check.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    }

    @Override
    public void unbind(T target) {
        target.mIvAvatar = null;
        target.mTvNickName = null;
    }
}
