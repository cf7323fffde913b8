/*
 * Binds the friend-list screen's search views onto a NewFriendFragment after the parent binder has
 * bound its own fields, and wires the cancel icon to the fragment's onClick through a debouncing
 * listener; unbind clears the same three fields after the parent's unbind.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class NewFriendFragment$$ViewBinder<T extends me.melrania.app.fragment.NewFriendFragment> extends me.melrania.app.base.BaseAbstractRecyclerViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.iv_cancel_search, "field 'mIvCancelSearch' and method 'onClick'");
    target.mIvCancelSearch = finder.castView(view, R.id.iv_cancel_search, "field 'mIvCancelSearch'");
    // The listener is set on the found cancel-icon view, so a tap reaches target.onClick with that
    // view as its argument.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
  }

  @Override 
  public void unbind(T target) {
    super.unbind(target);
    target.mEtSearch = null;
    target.mIvCancelSearch = null;
    target.mRlSearch = null;
  }
}
