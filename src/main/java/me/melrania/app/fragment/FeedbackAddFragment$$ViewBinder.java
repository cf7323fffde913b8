/*
 * Connects FeedbackAddFragment's layout to its fields: bind finds the views with ids et_content,
 * recycle_view and tv_submit in source, casts them into mEtContent, mRecycleView and mTvSubmit,
 * and sends clicks on the submit view to target.onClick. unbind nulls the same three fields, so
 * they are usable only between bind and unbind.
 */
package me.melrania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class FeedbackAddFragment$$ViewBinder<T extends FeedbackAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtContent = null;
    target.mRecycleView = null;
    target.mTvSubmit = null;
  }
}
