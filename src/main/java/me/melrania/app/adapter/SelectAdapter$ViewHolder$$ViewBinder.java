/*
 * Fills the thirteen view fields of SelectAdapter's user-row holder from its inflated layout. bind
 * runs once, from the holder's constructor through ButterKnife.bind. Each field is found by id in
 * the row, and a failure names the field in its message. The found view is then cast to the
 * field's declared type. unbind sets every one of those fields back to null.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

/**
 * Object Class ViewHolder's View Binder
 */
public class SelectAdapter$ViewHolder$$ViewBinder<T extends SelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is missing from the row instead of returning null, so
        // every field is non-null once bind returns. The quoted text only labels the error
        // message.
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_xingzuo, "field 'mTvXingzuo'");
        target.mTvXingzuo = finder.castView(view, R.id.tv_xingzuo, "field 'mTvXingzuo'");
        // castView checks the found view against the field type. A layout that puts a different
        // view class under one of these ids fails here, at bind time, and not at its first use in
        // onBindViewHolder.
        view = finder.findRequiredView(source, R.id.iv_sign0, "field 'mIvSign0'");
        target.mIvSign0 = finder.castView(view, R.id.iv_sign0, "field 'mIvSign0'");
        view = finder.findRequiredView(source, R.id.iv_sign1, "field 'mIvSign1'");
        target.mIvSign1 = finder.castView(view, R.id.iv_sign1, "field 'mIvSign1'");
        view = finder.findRequiredView(source, R.id.iv_sign2, "field 'mIvSign2'");
        target.mIvSign2 = finder.castView(view, R.id.iv_sign2, "field 'mIvSign2'");
        view = finder.findRequiredView(source, R.id.iv_sign3, "field 'mIvSign3'");
        target.mIvSign3 = finder.castView(view, R.id.iv_sign3, "field 'mIvSign3'");
        view = finder.findRequiredView(source, R.id.ll_biaoqian, "field 'mLlBiaoqian'");
        target.mLlBiaoqian = finder.castView(view, R.id.ll_biaoqian, "field 'mLlBiaoqian'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
        target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
        view = finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'");
        target.mTvHot = finder.castView(view, R.id.tv_hot, "field 'mTvHot'");
        view = finder.findRequiredView(source, R.id.tv_tryst_num, "field 'mTvTrystNum'");
        target.mTvTrystNum = finder.castView(view, R.id.tv_tryst_num, "field 'mTvTrystNum'");
        view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
        target.mRlRootView = finder.castView(view, R.id.rl_root_view, "field 'mRlRootView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views. The order follows
        // bind but carries no meaning.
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
