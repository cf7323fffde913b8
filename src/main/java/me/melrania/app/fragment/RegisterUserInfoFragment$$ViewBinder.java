/*
 * Binds the registration fragment's views. bind looks up each required view in the source, casts
 * four of them into the matching fragment fields, and routes clicks on four views to the
 * fragment's single onClick, which switches on the view id. unbind clears only those fields and
 * leaves the listeners on the views.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class RegisterUserInfoFragment$$ViewBinder<T extends RegisterUserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout. The
    // avatar view is both stored in a field and made clickable.
    view = finder.findRequiredView(source, R.id.iv_select_avatar, "field 'mIvSelectAvatar' and method 'onClick'");
    target.mIvSelectAvatar = finder.castView(view, R.id.iv_select_avatar, "field 'mIvSelectAvatar'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the tapped
    // view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'mEtNickName'");
    target.mEtNickName = finder.castView(view, R.id.et_nick_name, "field 'mEtNickName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    // The gender, birthday and submit views below are only click targets, and no field holds them.
    view = finder.findRequiredView(source, R.id.layout_gender, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_birthday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.into_melrania, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment detect a destroyed view, as its onFail does by checking
    // mIvSelectAvatar.
    target.mIvSelectAvatar = null;
    target.mEtNickName = null;
    target.mTvBirthday = null;
    target.mTvGender = null;
  }
}
