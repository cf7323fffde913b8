/*
 * Binds the views of one profile-info row into the fields of a NewHomePageInfoAdapter.ViewHolder,
 * and clears them again. bind looks up each view in source by its resource id, casts it to the
 * field's declared type and stores it on target. Each of the seven rl_ rows also gets a click
 * listener that forwards to target.onClick. unbind nulls the same twenty-one fields, so both
 * methods must be changed together whenever a bound field is added or removed.
 */
package me.melrania.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class NewHomePageInfoAdapter$ViewHolder$$ViewBinder<T extends NewHomePageInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
	 * at once, and the quoted description names the missing field. castView likewise fails if the
	 * view is not of the field's type.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each listener is attached right after its own
		// lookup, before view is reassigned. Moving a setOnClickListener call below the next
		// findRequiredView would attach it to the wrong view.
		View view;
		view = finder.findRequiredView(source, R.id.iv_right_arrow1, "field 'mIvRightArrow1'");
		target.mIvRightArrow1 = finder.castView(view, R.id.iv_right_arrow1, "field 'mIvRightArrow1'");
		view = finder.findRequiredView(source, R.id.et_nick_name, "field 'mEtNickName'");
		target.mEtNickName = finder.castView(view, R.id.et_nick_name, "field 'mEtNickName'");
		view = finder.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onClick'");
		target.mRlNickname = finder.castView(view, R.id.rl_nickname, "field 'mRlNickname'");
		// The debouncing listener drops further clicks, on this or any other debounced view, until
		// the main thread has run its posted re-enable. A fast double tap on the nickname row
		// therefore calls target.onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				// Passes the clicked row view itself, so onClick can tell the rows apart by its
				// id.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_right_arrow2, "field 'mIvRightArrow2'");
		target.mIvRightArrow2 = finder.castView(view, R.id.iv_right_arrow2, "field 'mIvRightArrow2'");
		view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
		target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
		view = finder.findRequiredView(source, R.id.rl_birthday, "field 'mRlBirthday' and method 'onClick'");
		target.mRlBirthday = finder.castView(view, R.id.rl_birthday, "field 'mRlBirthday'");
		// Same forwarding for the birthday row; the city, job, always_ground, hobby and signature
		// rows below are wired the same way.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
		target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
		view = finder.findRequiredView(source, R.id.iv_right_arrow3, "field 'mIvRightArrow3'");
		target.mIvRightArrow3 = finder.castView(view, R.id.iv_right_arrow3, "field 'mIvRightArrow3'");
		view = finder.findRequiredView(source, R.id.rl_city, "field 'mRlCity' and method 'onClick'");
		target.mRlCity = finder.castView(view, R.id.rl_city, "field 'mRlCity'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_right_arrow4, "field 'mIvRightArrow4'");
		target.mIvRightArrow4 = finder.castView(view, R.id.iv_right_arrow4, "field 'mIvRightArrow4'");
		view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
		target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
		view = finder.findRequiredView(source, R.id.rl_job, "field 'mRlJob' and method 'onClick'");
		target.mRlJob = finder.castView(view, R.id.rl_job, "field 'mRlJob'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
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
			@Override public void doClick(
				View p0
			) {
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
			@Override public void doClick(
				View p0
			) {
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
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears every field set in bind, so the holder drops its references to the row's views; the
	 * click listeners set on the rl_ views are not removed here.
	 */
	@Override public void unbind(T target) {
		target.mIvRightArrow1 = null;
		target.mEtNickName = null;
		target.mRlNickname = null;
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
	}
}
