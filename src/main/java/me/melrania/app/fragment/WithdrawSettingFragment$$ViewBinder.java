/*
 * Connects WithdrawSettingFragment to its layout. bind looks up seven required views, five input
 * fields and two row containers, and casts each into the target field of the same name. unbind
 * sets all seven back to null. No click handlers are attached, since the fragment submits through
 * its options menu.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class WithdrawSettingFragment$$ViewBinder<T extends me.melrania.app.fragment.WithdrawSettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
   * with the quoted field name rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_safety_code, "field 'mEtSafetyCode'");
    target.mEtSafetyCode = finder.castView(view, R.id.et_safety_code, "field 'mEtSafetyCode'");
    view = finder.findRequiredView(source, R.id.et_safety_code_confirm, "field 'mEtSafetyCodeConfirm'");
    target.mEtSafetyCodeConfirm = finder.castView(view, R.id.et_safety_code_confirm, "field 'mEtSafetyCodeConfirm'");
    view = finder.findRequiredView(source, R.id.ll_safety_code, "field 'mLlSafetyCode'");
    target.mLlSafetyCode = finder.castView(view, R.id.ll_safety_code, "field 'mLlSafetyCode'");
    view = finder.findRequiredView(source, R.id.ll_safety_code_confirm, "field 'mLlSafetyCodeConfirm'");
    target.mLlSafetyCodeConfirm = finder.castView(view, R.id.ll_safety_code_confirm, "field 'mLlSafetyCodeConfirm'");
  }

  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mEtName = null;
    target.mEtPhoneNum = null;
    target.mEtSafetyCode = null;
    target.mEtSafetyCodeConfirm = null;
    target.mLlSafetyCode = null;
    target.mLlSafetyCodeConfirm = null;
  }
}
