/*
 * Connects a PersonCenterFragment to its inflated layout. bind looks up each view id the fragment
 * declares, casts the view to the field's type and stores it. It also attaches click listeners to
 * the eleven clickable rows and tiles, all routed to the fragment's single onClick. unbind sets
 * the same fields back to null. The fragment's ButterKnife.bind call after inflation and its
 * ButterKnife.unbind call in onDestroyView reach these methods, and its asynchronous callbacks
 * test these fields for null to tell whether the views still exist.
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

public class PersonCenterFragment$$ViewBinder<T extends PersonCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in source, which for this fragment is the inflated root view. Every lookup
   * is required, so a missing id stops binding with the quoted field description in the error. A
   * layout edit that drops one of these ids breaks the whole screen rather than leaving a single
   * field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener below captures target rather than view, so
    // reassigning view does not change what earlier listeners call.
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    // castView checks the found view against the field's declared type, so the layout widget and
    // the field type must stay in step.
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.tv_melrania_num, "field 'mTvMelraniaNum'");
    target.mTvMelraniaNum = finder.castView(view, R.id.tv_melrania_num, "field 'mTvMelraniaNum'");
    // For clickable views the description names both the field and onClick, because this one
    // lookup serves the field assignment and the listener attached next.
    view = finder.findRequiredView(source, R.id.rl_my_info, "field 'mRlMyInfo' and method 'onClick'");
    target.mRlMyInfo = finder.castView(view, R.id.rl_my_info, "field 'mRlMyInfo'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, which helps keep a
    // double tap from opening the same screen twice. p0 is the clicked view, and onClick switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_account, "field 'mRlMyAccount' and method 'onClick'");
    target.mRlMyAccount = finder.castView(view, R.id.rl_my_account, "field 'mRlMyAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_income_num, "field 'mTvIncomeNum'");
    target.mTvIncomeNum = finder.castView(view, R.id.tv_income_num, "field 'mTvIncomeNum'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'mTvIncome' and method 'onClick'");
    // Despite the tv_ prefix this id is bound to a LinearLayout field, so the layout element must
    // stay a LinearLayout for the cast to succeed. The same holds for tv_beans and tv_coupon.
    target.mTvIncome = finder.castView(view, R.id.tv_income, "field 'mTvIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_beans_num, "field 'mTvBeansNum'");
    target.mTvBeansNum = finder.castView(view, R.id.tv_beans_num, "field 'mTvBeansNum'");
    view = finder.findRequiredView(source, R.id.tv_beans, "field 'mTvBeans' and method 'onClick'");
    target.mTvBeans = finder.castView(view, R.id.tv_beans, "field 'mTvBeans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon_num, "field 'mTvCouponNum'");
    target.mTvCouponNum = finder.castView(view, R.id.tv_coupon_num, "field 'mTvCouponNum'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon' and method 'onClick'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_dynamic, "field 'mRlMyDynamic' and method 'onClick'");
    target.mRlMyDynamic = finder.castView(view, R.id.rl_my_dynamic, "field 'mRlMyDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_order, "field 'mRlMyOrder' and method 'onClick'");
    target.mRlMyOrder = finder.castView(view, R.id.rl_my_order, "field 'mRlMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_apply_smally, "field 'mRlApplySmally' and method 'onClick'");
    target.mRlApplySmally = finder.castView(view, R.id.rl_apply_smally, "field 'mRlApplySmally'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tell_friend, "field 'mRlTellFriend' and method 'onClick'");
    target.mRlTellFriend = finder.castView(view, R.id.rl_tell_friend, "field 'mRlTellFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_seetings, "field 'mRlSeetings' and method 'onClick'");
    target.mRlSeetings = finder.castView(view, R.id.rl_seetings, "field 'mRlSeetings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "field 'mRlHelp' and method 'onClick'");
    target.mRlHelp = finder.castView(view, R.id.rl_help, "field 'mRlHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
    // The last two views get no listener. The fragment sets their text and image from the audit
    // status in updateViews.
    view = finder.findRequiredView(source, R.id.tv_small_y, "field 'mTvSmallY'");
    target.mTvSmallY = finder.castView(view, R.id.tv_small_y, "field 'mTvSmallY'");
    view = finder.findRequiredView(source, R.id.iv_smally, "field 'mIvSmally'");
    target.mIvSmally = finder.castView(view, R.id.iv_smally, "field 'mIvSmally'");
  }

  /**
   * Drops every view reference so the fragment no longer holds the destroyed view hierarchy. The
   * listeners stay on the views and go away with them. After this, the fragment's null checks on
   * mIvAvatar and mTvBalance make late network results return without touching any view.
   */
  @Override
  public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTv = null;
    target.mTvMelraniaNum = null;
    target.mRlMyInfo = null;
    target.mRlMyAccount = null;
    target.mTvBalance = null;
    target.mTvIncomeNum = null;
    target.mTvIncome = null;
    target.mTvBeansNum = null;
    target.mTvBeans = null;
    target.mTvCouponNum = null;
    target.mTvCoupon = null;
    target.mRlMyDynamic = null;
    target.mRlMyOrder = null;
    target.mRlApplySmally = null;
    target.mRlTellFriend = null;
    target.mRlSeetings = null;
    target.mRlHelp = null;
    target.mTvSmallY = null;
    target.mIvSmally = null;
  }
}
