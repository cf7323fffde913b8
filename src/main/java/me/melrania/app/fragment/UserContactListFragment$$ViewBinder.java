/*
 * Binds the three views of UserContactListFragment by id. bind looks up each view in source, casts
 * it and stores it in the matching field, and unbind sets the same three fields back to null.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class UserContactListFragment$$ViewBinder<T extends me.melrania.app.fragment.UserContactListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for each id, so all three ids must be present in the bound layout.
    view = finder.findRequiredView(source, R.id.lv_contact_list, "field 'mLvContactList'");
    target.mLvContactList = finder.castView(view, R.id.lv_contact_list, "field 'mLvContactList'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'");
    target.mSidebar = finder.castView(view, R.id.sidebar, "field 'mSidebar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
  }

  @Override
  public void unbind(T target) {
    target.mLvContactList = null;
    target.mSidebar = null;
    target.mDialog = null;
  }
}
