/*
 * Connects the fragment's view fields to its layout for Butter Knife. bind looks up each of six
 * views by id in the source, casts it to the field's widget type and stores it on the target.
 * findRequiredView fails with the quoted field description when a view is absent. The code button
 * also gets a click listener that forwards to the fragment's onClick. unbind clears the same six
 * fields, so the fragment holds no views after its view is destroyed.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class ModifyPhoneFragment$$ViewBinder<T extends me.melrania.app.fragment.ModifyPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_old_phone, "field 'mTvOldPhone'");
    target.mTvOldPhone = (TextView) finder.castView(view, R.id.tv_old_phone, "field 'mTvOldPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.rl_modify_phone, "field 'mRlModifyPhone'");
    target.mRlModifyPhone = (RelativeLayout) finder.castView(view, R.id.rl_modify_phone, "field 'mRlModifyPhone'");
    view = finder.findRequiredView(source, R.id.et_new_phone, "field 'mEtNewPhone'");
    target.mEtNewPhone = (EditText) finder.castView(view, R.id.et_new_phone, "field 'mEtNewPhone'");
    view = finder.findRequiredView(source, R.id.et_valid_code, "field 'mEtValidCode'");
    target.mEtValidCode = (EditText) finder.castView(view, R.id.et_valid_code, "field 'mEtValidCode'");
    view = finder.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onClick'");
    target.mTvGetValidCode = (TextView) finder.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvOldPhone = null;
    target.mEtPassword = null;
    target.mRlModifyPhone = null;
    target.mEtNewPhone = null;
    target.mEtValidCode = null;
    target.mTvGetValidCode = null;
  }
}
