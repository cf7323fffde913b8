/*
 * Wires RegisterFragment's view fields and click handler to an inflated layout, in the form of a
 * ButterKnife-generated binder. bind looks up seven views by id in source and casts each into the
 * matching field of target. It gives the four clickable ones a debouncing listener that forwards
 * to target.onClick. unbind sets the same seven fields back to null, so the fields are usable only
 * between the two calls.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next lookup overwrites the variable.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_valid_code, "field 'mEtValidCode'");
    target.mEtValidCode = finder.castView(view, R.id.et_valid_code, "field 'mEtValidCode'");
    view = finder.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onClick'");
    target.mTvGetValidCode = finder.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run once
    // after the previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_invitation_code, "field 'mEtInvitationCode'");
    target.mEtInvitationCode = finder.castView(view, R.id.et_invitation_code, "field 'mEtInvitationCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'mIvAgree' and method 'onClick'");
    target.mIvAgree = finder.castView(view, R.id.iv_agree, "field 'mIvAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these assignments the fragment holds no view references, and any code that reads these
    // fields later sees null.
    target.mEtPhoneNum = null;
    target.mEtValidCode = null;
    target.mTvGetValidCode = null;
    target.mEtInvitationCode = null;
    target.mBtnNext = null;
    target.mIvAgree = null;
    target.mTvProtocol = null;
  }
}
