/*
 * Connects the fragment's text field to the et_content view when the layout is bound, and drops
 * that reference when it is unbound.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class ModifyinfoTopFragment$$ViewBinder<T extends ModifyinfoTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if et_content is missing.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = (EditText) finder.castView(view, R.id.et_content, "field 'mEtContent'");
  }

  @Override public void unbind(T target) {
    target.mEtContent = null;
  }
}
