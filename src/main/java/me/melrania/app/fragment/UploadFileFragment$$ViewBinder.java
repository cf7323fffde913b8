/*
 * Binds the root layout, the text field and the picture grid of UploadFileFragment from its layout
 * by id, and clears those fields again on unbind.
 */
package me.melrania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class UploadFileFragment$$ViewBinder<T extends UploadFileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the view.
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.recycle_view_picture, "field 'mRecycleViewPicture'");
    target.mRecycleViewPicture = finder.castView(view, R.id.recycle_view_picture, "field 'mRecycleViewPicture'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be freed after the fragment's view is destroyed.
    target.mRootView = null;
    target.mEtContent = null;
    target.mRecycleViewPicture = null;
  }
}
