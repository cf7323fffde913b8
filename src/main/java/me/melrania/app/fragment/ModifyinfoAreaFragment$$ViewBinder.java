/*
 * Binds the single text field of ModifyinfoAreaFragment: bind finds the required et_content view
 * and casts it to EditText, failing with the quoted description if it is absent, and unbind clears
 * it.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class ModifyinfoAreaFragment$$ViewBinder<T extends me.melrania.app.fragment.ModifyinfoAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = (EditText) finder.castView(view, R.id.et_content, "field 'mEtContent'");
  }

  @Override public void unbind(T target) {
    target.mEtContent = null;
  }
}
