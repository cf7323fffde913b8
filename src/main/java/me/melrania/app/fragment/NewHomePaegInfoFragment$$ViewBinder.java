/*
 * Looks up the required recycler view in the given source and stores it in the fragment's
 * mRecycleView; unbind sets that field back to null.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class NewHomePaegInfoFragment$$ViewBinder<T extends me.melrania.app.fragment.NewHomePaegInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override 
  public void unbind(T target) {
    target.mRecycleView = null;
  }
}
