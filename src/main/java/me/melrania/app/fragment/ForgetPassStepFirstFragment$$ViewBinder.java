/*
 * Binds the fragment's four views from a ButterKnife source into its fields by resource id. Clicks
 * on the get-code view and the next button go through debouncing listeners to the fragment's
 * onClick. unbind clears the same four fields so the fragment no longer holds the views.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class ForgetPassStepFirstFragment$$ViewBinder<T extends ForgetPassStepFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each lookup is cast into its field, and for the
    // two clickable views the listener is attached to the uncast view before the variable is
    // reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_valid_code, "field 'mEtValidCode'");
    target.mEtValidCode = finder.castView(view, R.id.et_valid_code, "field 'mEtValidCode'");
    view = finder.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onClick'");
    target.mTvGetValidCode = finder.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtPhoneNum = null;
    target.mEtValidCode = null;
    target.mTvGetValidCode = null;
    target.mBtnNext = null;
  }
}
