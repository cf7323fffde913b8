/*
 * Wires the booking fragment's layout to its fields and click handler. bind looks up sixteen views
 * by id under source and casts each into the matching field of the target. For five of them (the
 * time row, iv_shoucang, the address row, the coupon row and the booking button) it also attaches
 * a listener that forwards clicks to target.onClick. unbind sets all sixteen fields back to null.
 * The string beside each id names the field or method it serves and only appears in the error
 * raised when that view is missing or of the wrong type.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class TrystFragment$$ViewBinder<T extends TrystFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are found and cast in this order; a missing required id throws at that point, so fields
   * after it in the list stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    target.mIvRightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The same found view feeds both the field and the listener, which is why its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'mRlChooseTime' and method 'onClick'");
    target.mRlChooseTime = finder.castView(view, R.id.rl_choose_time, "field 'mRlChooseTime'");
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, so a quick double tap runs onClick once; the fragment's handler then
    // branches on the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shoucang, "field 'mIvShoucang' and method 'onClick'");
    target.mIvShoucang = finder.castView(view, R.id.iv_shoucang, "field 'mIvShoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = finder.castView(view, R.id.line, "field 'mLine'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.rl_choose_address, "field 'mRlChooseAddress' and method 'onClick'");
    target.mRlChooseAddress = finder.castView(view, R.id.rl_choose_address, "field 'mRlChooseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow2, "field 'mIvRightArrow2'");
    target.mIvRightArrow2 = finder.castView(view, R.id.iv_right_arrow2, "field 'mIvRightArrow2'");
    view = finder.findRequiredView(source, R.id.tv_coupon_key, "field 'mTvCouponKey'");
    target.mTvCouponKey = finder.castView(view, R.id.tv_coupon_key, "field 'mTvCouponKey'");
    view = finder.findRequiredView(source, R.id.rl_coupon_key, "field 'mRlCouponKey' and method 'onClick'");
    target.mRlCouponKey = finder.castView(view, R.id.rl_coupon_key, "field 'mRlCouponKey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_tryst, "field 'mTvTryst' and method 'onClick'");
    target.mTvTryst = finder.castView(view, R.id.tv_tryst, "field 'mTvTryst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRootView gets no listener; the fragment uses it only as the anchor for showing the time
    // picker popup at the bottom of the screen.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
  }

  /**
   * Clears every bound field so the fragment keeps no references to views after its view is
   * destroyed; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mIvRightArrow = null;
    target.mTvTime = null;
    target.mRlChooseTime = null;
    target.mIvShoucang = null;
    target.mLine = null;
    target.mTvAddress = null;
    target.mRlChooseAddress = null;
    target.mTvPrice = null;
    target.mIvRightArrow2 = null;
    target.mTvCouponKey = null;
    target.mRlCouponKey = null;
    target.mTvTotalPrice = null;
    target.mTvTryst = null;
    target.mRootView = null;
  }
}
