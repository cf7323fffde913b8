/*
 * Binds the views of the personal-info layout to the fields of HomePagePersonInfoFragment and
 * wires its row taps, as the ButterKnife view binder for that fragment. bind looks up each view by
 * resource id under the given source, casts it into the matching target field, and on six row
 * layouts sets a debouncing listener that forwards the tap to target.onClick. unbind clears the
 * same fields so the target stops holding the views. It runs after bind, and it leaves the
 * listeners on the views.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * The bound type may be the fragment or any subclass of it, because every field and onClick is
 * reached through T.
 */
public class HomePagePersonInfoFragment$$ViewBinder<T extends HomePagePersonInfoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view the fragment passes in. A lookup whose id is absent fails with an
     * error that names the field from the description string, so the layout and the field list
     * must change together.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each row's listener must be set before view is
        // reassigned to the next lookup.
        View view;
        view = finder.findRequiredView(source, R.id.iv_right_arrow1, "field 'mIvRightArrow1'");
        target.mIvRightArrow1 = finder.castView(view, R.id.iv_right_arrow1, "field 'mIvRightArrow1'");
        view = finder.findRequiredView(source, R.id.et_nick_name, "field 'mEtNickName'");
        target.mEtNickName = finder.castView(view, R.id.et_nick_name, "field 'mEtNickName'");
        view = finder.findRequiredView(source, R.id.iv_right_arrow2, "field 'mIvRightArrow2'");
        target.mIvRightArrow2 = finder.castView(view, R.id.iv_right_arrow2, "field 'mIvRightArrow2'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
        target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
        // The description names both the field and the method because this one view backs both.
        // The text appears only in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.rl_birthday, "field 'mRlBirthday' and method 'onClick'");
        target.mRlBirthday = finder.castView(view, R.id.rl_birthday, "field 'mRlBirthday'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap calls onClick once and opens only one editor screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
        target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
        view = finder.findRequiredView(source, R.id.iv_right_arrow3, "field 'mIvRightArrow3'");
        target.mIvRightArrow3 = finder.castView(view, R.id.iv_right_arrow3, "field 'mIvRightArrow3'");
        // rl_city is bound only as a field. No listener is attached here, so taps on the city row
        // never reach target.onClick.
        view = finder.findRequiredView(source, R.id.rl_city, "field 'mRlCity'");
        target.mRlCity = finder.castView(view, R.id.rl_city, "field 'mRlCity'");
        view = finder.findRequiredView(source, R.id.iv_right_arrow4, "field 'mIvRightArrow4'");
        target.mIvRightArrow4 = finder.castView(view, R.id.iv_right_arrow4, "field 'mIvRightArrow4'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
        target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
        view = finder.findRequiredView(source, R.id.rl_job, "field 'mRlJob' and method 'onClick'");
        target.mRlJob = finder.castView(view, R.id.rl_job, "field 'mRlJob'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right_arrow5, "field 'mIvRightArrow5'");
        target.mIvRightArrow5 = finder.castView(view, R.id.iv_right_arrow5, "field 'mIvRightArrow5'");
        view = finder.findRequiredView(source, R.id.tv_always_ground, "field 'mTvAlwaysGround'");
        target.mTvAlwaysGround = finder.castView(view, R.id.tv_always_ground, "field 'mTvAlwaysGround'");
        view = finder.findRequiredView(source, R.id.rl_always_ground, "field 'mRlAlwaysGround' and method 'onClick'");
        target.mRlAlwaysGround = finder.castView(view, R.id.rl_always_ground, "field 'mRlAlwaysGround'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right_arrow6, "field 'mIvRightArrow6'");
        target.mIvRightArrow6 = finder.castView(view, R.id.iv_right_arrow6, "field 'mIvRightArrow6'");
        view = finder.findRequiredView(source, R.id.tv_hobby, "field 'mTvHobby'");
        target.mTvHobby = finder.castView(view, R.id.tv_hobby, "field 'mTvHobby'");
        view = finder.findRequiredView(source, R.id.rl_hobby, "field 'mRlHobby' and method 'onClick'");
        target.mRlHobby = finder.castView(view, R.id.rl_hobby, "field 'mRlHobby'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right_arrow7, "field 'mIvRightArrow7'");
        target.mIvRightArrow7 = finder.castView(view, R.id.iv_right_arrow7, "field 'mIvRightArrow7'");
        view = finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'");
        target.mTvSignature = finder.castView(view, R.id.tv_signature, "field 'mTvSignature'");
        view = finder.findRequiredView(source, R.id.rl_signature, "field 'mRlSignature' and method 'onClick'");
        target.mRlSignature = finder.castView(view, R.id.rl_signature, "field 'mRlSignature'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The nickname row is bound last. Each lookup is independent, so the order of these blocks
        // does not matter.
        view = finder.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onClick'");
        target.mRlNickname = finder.castView(view, R.id.rl_nickname, "field 'mRlNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the 21 fields that bind assigns, covering seven arrows, the nickname edit
     * text, six value texts and seven rows. It is reached through ButterKnife.unbind in the
     * fragment's onDestroyView.
     */
    @Override public void unbind(T target) {
        target.mIvRightArrow1 = null;
        target.mEtNickName = null;
        target.mIvRightArrow2 = null;
        target.mTvBirthday = null;
        target.mRlBirthday = null;
        target.mTvCity = null;
        target.mIvRightArrow3 = null;
        target.mRlCity = null;
        target.mIvRightArrow4 = null;
        target.mTvJob = null;
        target.mRlJob = null;
        target.mIvRightArrow5 = null;
        target.mTvAlwaysGround = null;
        target.mRlAlwaysGround = null;
        target.mIvRightArrow6 = null;
        target.mTvHobby = null;
        target.mRlHobby = null;
        target.mIvRightArrow7 = null;
        target.mTvSignature = null;
        target.mRlSignature = null;
        target.mRlNickname = null;
    }
}
