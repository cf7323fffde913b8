/*
 * Binds SetPasswordFragment's password field, show-password icon and next button by resource id,
 * and routes taps on the icon and the button to the fragment's onClick. findRequiredView fails
 * with the quoted field description if a view is missing from the layout.
 * DebouncingOnClickListener drops rapid repeat taps. unbind nulls all three fields so the fragment
 * keeps no view references after its view is torn down.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class SetPasswordFragment$$ViewBinder<T extends me.melrania.app.fragment.SetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.iv_show_password, "field 'mIvShowPassword' and method 'onClick'");
    target.mIvShowPassword = finder.castView(view, R.id.iv_show_password, "field 'mIvShowPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtPassword = null;
    target.mIvShowPassword = null;
    target.mBtnNext = null;
  }
}
