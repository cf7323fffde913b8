/*
 * Binds each of the thirteen row views of a NewFriendAdapter.ViewHolder to its field by resource
 * id, and clears them again. bind looks every view up in source through the ButterKnife Finder,
 * which throws when an id is not found, then casts the view to the field's type. unbind sets the
 * same fields back to null, so the holder keeps no view references afterwards.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class NewFriendAdapter$ViewHolder$$ViewBinder<T extends NewFriendAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source)
    {
        // Each pair of lines first finds the view by id and then casts it. The quoted field name
        // is only used in the error message, so a layout without this id, or with a view of
        // another type, stops binding at the first bad field.
        View mIvAvatarView = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(mIvAvatarView, R.id.iv_avatar, "field 'mIvAvatar'");
        View mTvNickNameView = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(mTvNickNameView, R.id.tv_nick_name, "field 'mTvNickName'");
        View mTvXingzuoView = finder.findRequiredView(source, R.id.tv_xingzuo, "field 'mTvXingzuo'");
        target.mTvXingzuo = finder.castView(mTvXingzuoView, R.id.tv_xingzuo, "field 'mTvXingzuo'");
        View mIvSign0View = finder.findRequiredView(source, R.id.iv_sign0, "field 'mIvSign0'");
        target.mIvSign0 = finder.castView(mIvSign0View, R.id.iv_sign0, "field 'mIvSign0'");
        View mIvSign1View = finder.findRequiredView(source, R.id.iv_sign1, "field 'mIvSign1'");
        target.mIvSign1 = finder.castView(mIvSign1View, R.id.iv_sign1, "field 'mIvSign1'");
        View mIvSign2View = finder.findRequiredView(source, R.id.iv_sign2, "field 'mIvSign2'");
        target.mIvSign2 = finder.castView(mIvSign2View, R.id.iv_sign2, "field 'mIvSign2'");
        View mIvSign3View = finder.findRequiredView(source, R.id.iv_sign3, "field 'mIvSign3'");
        target.mIvSign3 = finder.castView(mIvSign3View, R.id.iv_sign3, "field 'mIvSign3'");
        // The adapter later reaches the sign images as children of this layout by index, so the
        // four sign ImageViews must be its first children, in slot order.
        View mLlBiaoqianView = finder.findRequiredView(source, R.id.ll_biaoqian, "field 'mLlBiaoqian'");
        target.mLlBiaoqian = finder.castView(mLlBiaoqianView, R.id.ll_biaoqian, "field 'mLlBiaoqian'");
        View mTvTimeView = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(mTvTimeView, R.id.tv_time, "field 'mTvTime'");
        View mTvDistanceView = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
        target.mTvDistance = finder.castView(mTvDistanceView, R.id.tv_distance, "field 'mTvDistance'");
        View mTvHotView = finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'");
        target.mTvHot = finder.castView(mTvHotView, R.id.tv_hot, "field 'mTvHot'");
        View mTvTrystNumView = finder.findRequiredView(source, R.id.tv_tryst_num, "field 'mTvTrystNum'");
        target.mTvTrystNum = finder.castView(mTvTrystNumView, R.id.tv_tryst_num, "field 'mTvTrystNum'");
        // The root layout is bound like every other field, so the row layout must contain
        // rl_root_view, or binding fails here.
        View mRlRootViewView = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
        target.mRlRootView = finder.castView(mRlRootViewView, R.id.rl_root_view, "field 'mRlRootView'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference that bind set, in the same order; the views themselves are not
        // changed or detached.
        target.mIvAvatar = null;
        target.mTvNickName = null;
        target.mTvXingzuo = null;
        target.mIvSign0 = null;
        target.mIvSign1 = null;
        target.mIvSign2 = null;
        target.mIvSign3 = null;
        target.mLlBiaoqian = null;
        target.mTvTime = null;
        target.mTvDistance = null;
        target.mTvHot = null;
        target.mTvTrystNum = null;
        target.mRlRootView = null;
    }
}
