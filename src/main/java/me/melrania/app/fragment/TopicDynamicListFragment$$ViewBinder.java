/*
 * Binds the fragment's root layout on top of the views bound by the base binder. bind looks up
 * re_root_view as a required view and casts it into mReRootView, and unbind calls the base unbind
 * first and then clears that field.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment$$ViewBinder;

public class TopicDynamicListFragment$$ViewBinder<T extends TopicDynamicListFragment> extends BaseAbstractRecyclerViewFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.re_root_view, "field 'mReRootView'");
        target.mReRootView = (RelativeLayout) finder.castView(view, R.id.re_root_view, "field 'mReRootView'");

    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mReRootView = null;

    }
}
