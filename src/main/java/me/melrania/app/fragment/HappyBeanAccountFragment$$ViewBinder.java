/*
 * Looks up the seven views of the bean account screen in a given source and stores them into the
 * fragment's fields, wiring three of them to the fragment's onClick; unbind clears the same
 * fields. bind must run once the layout exists, and unbind when the view is torn down, so the
 * fragment never holds views from a destroyed hierarchy.
 */
package me.melrania.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class HappyBeanAccountFragment$$ViewBinder<T extends HappyBeanAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // missing any of these ids fails during bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_happy_bean, "field 'mTvHappyBean'");
    target.mTvHappyBean = finder.castView(view, R.id.tv_happy_bean, "field 'mTvHappyBean'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin'");
    target.mIvWeixin = finder.castView(view, R.id.iv_weixin, "field 'mIvWeixin'");
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'mRlWeixin' and method 'onClick'");
    target.mRlWeixin = finder.castView(view, R.id.rl_weixin, "field 'mRlWeixin'");
    // The debouncing wrapper drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onClick once; all three clickable views get the same kind of
    // wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'mIvZhifubao'");
    target.mIvZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'mIvZhifubao'");
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'mRlZhifubao' and method 'onClick'");
    target.mRlZhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'mRlZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPayPrice' and method 'onClick'");
    target.mTvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'mTvPayPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind; after this the fragment's network callbacks find mRecycleView
   * null and skip their view work.
   */
  @Override public void unbind(T target) {
    target.mTvHappyBean = null;
    target.mRecycleView = null;
    target.mIvWeixin = null;
    target.mRlWeixin = null;
    target.mIvZhifubao = null;
    target.mRlZhifubao = null;
    target.mTvPayPrice = null;
  }
}
