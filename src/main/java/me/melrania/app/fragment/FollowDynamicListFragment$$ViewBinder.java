/*
 * Binds the fragment's root layout into its field on top of the base fragment's bindings, and
 * clears it again on unbind.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment$$ViewBinder;

public class FollowDynamicListFragment$$ViewBinder<T extends FollowDynamicListFragment> extends BaseAbstractRecyclerViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted field name is the text used in the error raised when the required view is
    // missing.
    view = finder.findRequiredView(source, R.id.re_root_view, "field 'mReRootView'");
    target.mReRootView = finder.castView(view, R.id.re_root_view, "field 'mReRootView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mReRootView = null;
  }
}
