/*
 * Connects SelectSignFragment's annotated fields to views in its layout. Each view is looked up by
 * id and cast to the field's type. The eight sign views also get a debouncing click listener that
 * forwards to the fragment's onClick. unbind clears every bound field again.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * T is fixed to SelectSignFragment or a subclass, so the binder can write its package-private
 * fields and call its onClick directly.
 */
public class SelectSignFragment$$ViewBinder<T extends me.melrania.app.fragment.SelectSignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for each lookup, followed by the cast into the target
    // field.
    View view;
    // The text passed with each lookup names the field and method, and ButterKnife uses it in the
    // error it raises when a required view is absent from the layout.
    view = finder.findRequiredView(source, R.id.bg_sign_0, "field 'mBgSign0' and method 'onClick'");
    target.mBgSign0 = finder.castView(view, R.id.bg_sign_0, "field 'mBgSign0'");
    // DebouncingOnClickListener drops a click that follows another too quickly, and it passes the
    // clicked view to onClick so the id switch there can pick the sign.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_sign_1, "field 'mBgSign1' and method 'onClick'");
    target.mBgSign1 = finder.castView(view, R.id.bg_sign_1, "field 'mBgSign1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_sign_2, "field 'mBgSign2' and method 'onClick'");
    target.mBgSign2 = finder.castView(view, R.id.bg_sign_2, "field 'mBgSign2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_sign_3, "field 'mBgSign3' and method 'onClick'");
    target.mBgSign3 = finder.castView(view, R.id.bg_sign_3, "field 'mBgSign3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two row layouts, the selection container and mIv are only bound, with no click listener.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    view = finder.findRequiredView(source, R.id.bg_sign_4, "field 'mBgSign4' and method 'onClick'");
    target.mBgSign4 = finder.castView(view, R.id.bg_sign_4, "field 'mBgSign4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_sign_5, "field 'mBgSign5' and method 'onClick'");
    target.mBgSign5 = finder.castView(view, R.id.bg_sign_5, "field 'mBgSign5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_sign_6, "field 'mBgSign6' and method 'onClick'");
    target.mBgSign6 = finder.castView(view, R.id.bg_sign_6, "field 'mBgSign6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_sign_7, "field 'mBgSign7' and method 'onClick'");
    target.mBgSign7 = finder.castView(view, R.id.bg_sign_7, "field 'mBgSign7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    // mLlSelect is the container into which updateView adds and removes the chosen sign images.
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
  }

  @Override
  public void unbind(T target) {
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
    target.mIv = null;
  }
}
