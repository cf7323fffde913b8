/*
 * Binds the header views of the profile list to UserInfoViewHolder fields. It attaches a debounced
 * click listener to each of tv_attention_btn, tv_attention, tv_fans and tv_setting. Every listener
 * passes the tapped view to the same onClick, which tells the four apart by id. unbind nulls
 * exactly the fields that bind set.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProfileAdapter$UserInfoViewHolder$$ViewBinder<T extends ProfileAdapter.UserInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the field in the quoted text, if item_user_info lacks that id. A
    // layout missing any of these ids therefore fails when the holder is built.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_attention_btn, "field 'mTvAttentionBtn' and method 'onClick'");
    target.mTvAttentionBtn = finder.castView(view, R.id.tv_attention_btn, "field 'mTvAttentionBtn'");
    // The listener must be set before the next findRequiredView, because the local view variable
    // is reused for the following lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing p0 lets onClick read the id of whichever of the four views was tapped.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'mTvDynamic'");
    target.mTvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'mTvDynamic'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
    target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'mTvFans' and method 'onClick'");
    target.mTvFans = finder.castView(view, R.id.tv_fans, "field 'mTvFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // root_view gets no listener here; only its size is changed, in the holder constructor.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onClick'");
    target.mTvSetting = finder.castView(view, R.id.tv_setting, "field 'mTvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the holder's references to the inflated views; reading them after
   * unbind gives null.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvAttentionBtn = null;
    target.mTvDynamic = null;
    target.mTvAttention = null;
    target.mTvFans = null;
    target.mRootView = null;
    target.mTvSetting = null;
  }
}
