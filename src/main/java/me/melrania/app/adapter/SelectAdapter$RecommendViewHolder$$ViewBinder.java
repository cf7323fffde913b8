/*
 * Connects the two views of a recommendation strip to RecommendViewHolder's fields. bind looks
 * each one up by id in the inflated row and casts it to the field's type, and unbind clears both
 * fields. ButterKnife.bind in RecommendViewHolder's constructor reaches this binder, so the lookup
 * happens once per created holder.
 */
package me.melrania.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.view.MyRecyclerView;

/**
 * Object Class RecommendViewHolder's View Binder
 */
public class SelectAdapter$RecommendViewHolder$$ViewBinder<T extends SelectAdapter.RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.ll_root_view, "field 'mLlRootView'");
        target.mLlRootView = finder.castView(view, R.id.ll_root_view, "field 'mLlRootView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycleView = null;
        target.mLlRootView = null;
    }
}
