/*
 * Connects SmallySettingFragment to its layout. bind finds four required views by id in the given
 * source, casts each one and stores it in the matching fragment field, and routes clicks on the
 * price row to the fragment's onClick. unbind sets the same four fields back to null, and the
 * fragment checks one of them for null to tell that its view is gone.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class SmallySettingFragment$$ViewBinder<T extends SmallySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sw_auto_access, "field 'mSwAutoAccess'");
    target.mSwAutoAccess = finder.castView(view, R.id.sw_auto_access, "field 'mSwAutoAccess'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    target.mIvRightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'mRlPrice' and method 'onClick'");
    target.mRlPrice = finder.castView(view, R.id.rl_price, "field 'mRlPrice'");
    // Clicks reach onClick through a listener that collapses rapid repeat taps, so a quick double
    // tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSwAutoAccess = null;
    target.mIvRightArrow = null;
    target.mTvPrice = null;
    target.mRlPrice = null;
  }
}
