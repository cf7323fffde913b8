/*
 * Binds the demand-add fragment's ten layout views to its fields and sends clicks on five of them
 * to its onClick handler. bind looks up each id in the source through the finder, casts the view
 * to the field's type and stores it on the target. The three gender labels and the two chooser
 * rows also get a debouncing listener that passes the clicked view to target.onClick. unbind nulls
 * the same ten fields.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class DemandAddFragment$$ViewBinder<T extends DemandAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener receives the clicked view as p0 rather
    // than reading this variable, so reassigning it does not change what a listener reports.
    View view;
    // The description names both the field and the method, so a failed lookup for a required view
    // reports every member that depends on that id.
    view = (View) finder.findRequiredView(source, R.id.tv_gender_0, "field 'mTvGender0' and method 'onClick'");
    target.mTvGender0 = finder.castView(view, R.id.tv_gender_0, "field 'mTvGender0'");
    // The debouncing base class collapses rapid repeated taps into a single doClick call, so one
    // tap cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All five listeners call the same target.onClick, which tells the sources apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_gender_1, "field 'mTvGender1' and method 'onClick'");
    target.mTvGender1 = finder.castView(view, R.id.tv_gender_1, "field 'mTvGender1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_gender_2, "field 'mTvGender2' and method 'onClick'");
    target.mTvGender2 = finder.castView(view, R.id.tv_gender_2, "field 'mTvGender2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The arrows, text views and root view are bound without a listener, so their descriptions
    // name only the field.
    view = (View) finder.findRequiredView(source, R.id.iv_right_arrow1, "field 'mIvRightArrow1'");
    target.mIvRightArrow1 = finder.castView(view, R.id.iv_right_arrow1, "field 'mIvRightArrow1'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_arrow2, "field 'mIvRightArrow2'");
    target.mIvRightArrow2 = finder.castView(view, R.id.iv_right_arrow2, "field 'mIvRightArrow2'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.rl_choose_time, "field 'mRlChooseTime' and method 'onClick'");
    target.mRlChooseTime = finder.castView(view, R.id.rl_choose_time, "field 'mRlChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = (View) finder.findRequiredView(source, R.id.rl_choose_address, "field 'mRlChooseAddress' and method 'onClick'");
    target.mRlChooseAddress = finder.castView(view, R.id.rl_choose_address, "field 'mRlChooseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // mRootView is the anchor the fragment uses to show its time-picker popup at the bottom of the
    // screen.
    view = (View) finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after its view is gone. The
    // fragment calls this through ButterKnife.unbind in onDestroyView.
    target.mTvGender0 = null;
    target.mTvGender1 = null;
    target.mTvGender2 = null;
    target.mIvRightArrow1 = null;
    target.mIvRightArrow2 = null;
    target.mTvTime = null;
    target.mRlChooseTime = null;
    target.mTvAddress = null;
    target.mRlChooseAddress = null;
    target.mRootView = null;
  }
}
