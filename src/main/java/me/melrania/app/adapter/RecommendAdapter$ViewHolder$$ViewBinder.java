/*
 * Binds the avatar, text and root views of a recommend row to RecommendAdapter.ViewHolder fields.
 * No click listener is attached, and unbind clears the three fields.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RecommendAdapter$ViewHolder$$ViewBinder<T extends RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field, if item_recommend lacks the id. ProfileAdapter's
    // dynamic rows inflate the same layout.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'mTvDynamic'");
    target.mTvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'mTvDynamic'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvDynamic = null;
    target.mRootView = null;
  }
}
