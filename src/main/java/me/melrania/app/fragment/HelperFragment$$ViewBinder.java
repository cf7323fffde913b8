/*
 * Finds the seven views of the help screen in a given source and stores them into the fragment's
 * fields, routing clicks on four of them to the fragment's onClick; unbind sets all seven back to
 * null. bind is expected right after the layout is inflated and unbind when it is torn down, so
 * the fields are non-null only between the two calls.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class HelperFragment$$ViewBinder<T extends HelperFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // lacking any of these ids fails during bind.
    view = finder.findRequiredView(source, R.id.rl_helper, "field 'mRlHelper' and method 'onClick'");
    target.mRlHelper = finder.castView(view, R.id.rl_helper, "field 'mRlHelper'");
    // Each clickable row gets its own debouncing wrapper, which drops a click arriving while an
    // earlier one is still pending, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.rl_kefu, "field 'mRlKefu' and method 'onClick'");
    target.mRlKefu = finder.castView(view, R.id.rl_kefu, "field 'mRlKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'mRlFeedback' and method 'onClick'");
    target.mRlFeedback = finder.castView(view, R.id.rl_feedback, "field 'mRlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_melrania_score, "field 'mRlMelraniaScore' and method 'onClick'");
    target.mRlMelraniaScore = finder.castView(view, R.id.rl_melrania_score, "field 'mRlMelraniaScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two views get no listener. castView casts to the field type, so the view with id
    // rl_QQ must be a LinearLayout or bind fails.
    view = finder.findRequiredView(source, R.id.rl_QQ, "field 'mRlQQ'");
    target.mRlQQ = finder.castView(view, R.id.rl_QQ, "field 'mRlQQ'");
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'mTvVersionCode'");
    target.mTvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'mTvVersionCode'");
  }

  @Override public void unbind(T target) {
    target.mRlHelper = null;
    target.mTv = null;
    target.mRlKefu = null;
    target.mRlFeedback = null;
    target.mRlMelraniaScore = null;
    target.mRlQQ = null;
    target.mTvVersionCode = null;
  }
}
