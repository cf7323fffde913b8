/*
 * Binds the fragment's root layout into mReRootView after the base binder's views are bound, and
 * clears that reference on unbind after the base unbind.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment$$ViewBinder;

public class DynamicListFragment$$ViewBinder<T extends me.melrania.app.fragment.DynamicListFragment> extends BaseAbstractRecyclerViewFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup: if the layout lacks this id, binding fails, and the error names the field
    // in the description string.
    view = finder.findRequiredView(source, R.id.re_root_view, "field 'mReRootView'");
    target.mReRootView = finder.castView(view, R.id.re_root_view, "field 'mReRootView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mReRootView = null;
  }
}
