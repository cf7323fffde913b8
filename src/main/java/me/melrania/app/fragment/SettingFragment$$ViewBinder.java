/*
 * Connects SettingFragment's annotated fields and its click handler to the inflated layout. bind
 * looks up each required view by id in source and casts it into the matching field of target. It
 * also gives the avatar image, the avatar label and the confirm button a listener that forwards to
 * target.onClick. unbind clears the same seven fields, so the target stops referring to the views.
 */
package me.melrania.app.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import me.melrania.app.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView raises an error instead of returning null when the id is absent, and the
     * description string names the field and method in that error. The single view variable is
     * reused for each lookup in turn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onClick'");
        target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onClick once. target is declared final so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_modify_avatar, "field 'mTvModifyAvatar' and method 'onClick'");
        target.mTvModifyAvatar = finder.castView(view, R.id.tv_modify_avatar, "field 'mTvModifyAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtUsername'");
        target.mEtUsername = finder.castView(view, R.id.et_phone_num, "field 'mEtUsername'");
        view = finder.findRequiredView(source, R.id.til_username, "field 'mTilUsername'");
        target.mTilUsername = finder.castView(view, R.id.til_username, "field 'mTilUsername'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    }

    /**
     * Only the fields are cleared here; the listeners set in bind stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.mCivAvatar = null;
        target.mTvModifyAvatar = null;
        target.mEtUsername = null;
        target.mTilUsername = null;
        target.mBtnConfirm = null;
        target.mRootView = null;
        target.mRadioGroup = null;
    }
}
