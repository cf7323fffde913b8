/*
 * Binds the fragment's root layout, looked up by the id re_root_view, to mReRootView after the
 * base class binds its own views, and unbind clears that field again.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment$$ViewBinder;

public class HomePageDynamicFragment$$ViewBinder<T extends HomePageDynamicFragment> extends BaseAbstractRecyclerViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.re_root_view, "field 'mReRootView'");
    // findRequiredView fails when the layout lacks this id, so the layout must contain it.
    target.mReRootView = finder.castView(view, R.id.re_root_view, "field 'mReRootView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mReRootView = null;
  }
}
