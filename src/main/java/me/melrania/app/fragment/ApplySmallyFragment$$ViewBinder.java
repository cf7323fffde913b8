/*
 * Connects the layout's views to the fields of an ApplySmallyFragment and sends their clicks back
 * to it. bind finds each required view by resource id in the given source through the Finder,
 * casts it to the field's type and stores it on the target. For the ten clickable ids (eight sign
 * images, the confirm text and the photo area) it also attaches a DebouncingOnClickListener that
 * forwards to target.onClick. unbind clears the same eighteen fields, so the fields are usable
 * only between the two calls.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * The type parameter lets one binder fill any subclass of ApplySmallyFragment, because it only
 * touches fields declared on that class.
 */
public class ApplySmallyFragment$$ViewBinder<T extends ApplySmallyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    // castView casts to the field's declared type, here EditText, which is inferred from the
    // assignment target; a view of another type raises an error that names the field.
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.et_id_num, "field 'mEtIdNum'");
    target.mEtIdNum = finder.castView(view, R.id.et_id_num, "field 'mEtIdNum'");
    view = finder.findRequiredView(source, R.id.iv_id_card, "field 'mIvIdCard'");
    target.mIvIdCard = finder.castView(view, R.id.iv_id_card, "field 'mIvIdCard'");
    view = finder.findRequiredView(source, R.id.bg_sign_0, "field 'mBgSign0' and method 'onClick'");
    target.mBgSign0 = finder.castView(view, R.id.bg_sign_0, "field 'mBgSign0'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on a sign image toggles it only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Each listener passes the clicked view on, so the single onClick can tell the sources
          // apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bg_sign_1, "field 'mBgSign1' and method 'onClick'");
    target.mBgSign1 = finder.castView(view, R.id.bg_sign_1, "field 'mBgSign1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bg_sign_2, "field 'mBgSign2' and method 'onClick'");
    target.mBgSign2 = finder.castView(view, R.id.bg_sign_2, "field 'mBgSign2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bg_sign_3, "field 'mBgSign3' and method 'onClick'");
    target.mBgSign3 = finder.castView(view, R.id.bg_sign_3, "field 'mBgSign3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    view = finder.findRequiredView(source, R.id.bg_sign_4, "field 'mBgSign4' and method 'onClick'");
    target.mBgSign4 = finder.castView(view, R.id.bg_sign_4, "field 'mBgSign4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bg_sign_5, "field 'mBgSign5' and method 'onClick'");
    target.mBgSign5 = finder.castView(view, R.id.bg_sign_5, "field 'mBgSign5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bg_sign_6, "field 'mBgSign6' and method 'onClick'");
    target.mBgSign6 = finder.castView(view, R.id.bg_sign_6, "field 'mBgSign6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bg_sign_7, "field 'mBgSign7' and method 'onClick'");
    target.mBgSign7 = finder.castView(view, R.id.bg_sign_7, "field 'mBgSign7'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
    // Debouncing here also keeps a double tap on confirm from starting two upload-token requests
    // back to back.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select_photo_des, "field 'mLlSelectPhotoDes'");
    target.mLlSelectPhotoDes = finder.castView(view, R.id.ll_select_photo_des, "field 'mLlSelectPhotoDes'");
    view = finder.findRequiredView(source, R.id.rl_select_photo, "field 'mRlSelectPhoto' and method 'onClick'");
    target.mRlSelectPhoto = finder.castView(view, R.id.rl_select_photo, "field 'mRlSelectPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mEtName = null;
    target.mTvGender = null;
    target.mEtIdNum = null;
    target.mIvIdCard = null;
    target.mBgSign0 = null;
    target.mBgSign1 = null;
    target.mBgSign2 = null;
    target.mBgSign3 = null;
    target.mLlTop = null;
    target.mBgSign4 = null;
    target.mBgSign5 = null;
    target.mBgSign6 = null;
    target.mBgSign7 = null;
    target.mLlBottom = null;
    target.mLlSelect = null;
    target.mTvConfirm = null;
    target.mLlSelectPhotoDes = null;
    target.mRlSelectPhoto = null;
  }
}
