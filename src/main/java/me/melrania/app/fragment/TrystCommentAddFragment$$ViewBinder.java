/*
 * Connects TrystCommentAddFragment's annotated view fields to the views in its layout and detaches
 * them again. bind looks up each required view by resource id, casts it to the field's type and
 * stores it on the target. It also routes submit-button clicks to the fragment's onClick. unbind
 * sets the same nine fields back to null.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class TrystCommentAddFragment$$ViewBinder<T extends me.melrania.app.fragment.TrystCommentAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the field description given here if the layout has no view with that
    // id, so a renamed or missing id is caught at bind time.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv2, "field 'mTv2'");
    // The submit view is looked up once and used both for the field and for the click listener
    // below.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    // The debouncing listener ignores a second tap that comes before the first one has been
    // handled, which limits duplicate comment submissions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view on, so the fragment's onClick can tell which view was clicked
          // from its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'mTvSceneName'");
    target.mTvSceneName = finder.castView(view, R.id.tv_scene_name, "field 'mTvSceneName'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'");
    target.mTvDuration = finder.castView(view, R.id.tv_duration, "field 'mTvDuration'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the fragment no longer holds the destroyed views; code
    // that runs afterwards must check them for null.
    target.mIvAvatar = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTvSubmit = null;
    target.mTvNickName = null;
    target.mTvPrice = null;
    target.mTvSceneName = null;
    target.mTvDuration = null;
    target.mEtComment = null;
  }
}
