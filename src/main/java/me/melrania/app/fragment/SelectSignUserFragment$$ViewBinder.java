/*
 * Looks up the fragment's two lists and its confirm/cancel button in the inflated view, stores
 * them in the target's fields and routes the button's clicks to target.onClick; unbind clears the
 * same fields again.
 */
package me.melrania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class SelectSignUserFragment$$ViewBinder<T extends SelectSignUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_conf_or_cancel, "field 'mTvConfOrCancel' and method 'onClick'");
    target.mTvConfOrCancel = finder.castView(view, R.id.tv_conf_or_cancel, "field 'mTvConfOrCancel'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycle_view_select, "field 'mRecycleViewSelect'");
    target.mRecycleViewSelect = finder.castView(view, R.id.recycle_view_select, "field 'mRecycleViewSelect'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.mTvConfOrCancel = null;
    target.mRecycleViewSelect = null;
  }
}
