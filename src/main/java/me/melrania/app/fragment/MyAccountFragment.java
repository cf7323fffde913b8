/*
 * Shows the user's account summary: a balance passed in at creation, plus bean and coupon counts
 * read from shared preferences, with rows that open the matching detail screens. The fields are
 * bound in onCreateView and filled in onActivityCreated. While the fragment is registered on
 * EventBus, from onCreate to onDestroyView, recharge, bean and withdrawal events update the
 * displayed values in place.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.param.BeanRechargeParam;
import me.melrania.app.param.RechargeSuccessParam;
import me.melrania.app.param.WithdrawSuccessParam;
import me.melrania.app.ui.CouponListActivity;
import me.melrania.app.ui.HappyBeanActivity;
import me.melrania.app.ui.MelraniaAccountActivity;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyAccountFragment extends BaseAbsFragment {

  @Bind(R.id.tv_balance) TextView        mTvBalance;
  @Bind(R.id.tv_coupon_num) TextView     mTvCouponNum;
  @Bind(R.id.ic_right_arrow1) ImageView  mIcRightArrow1;
  @Bind(R.id.rl_melrania_account) RelativeLayout mRlMelraniaAccount;
  @Bind(R.id.ic_right_arrow2) ImageView  mIcRightArrow2;
  @Bind(R.id.tv_happy_bean) TextView     mTvHappyBean;
  @Bind(R.id.rl_happy_bean) RelativeLayout mRlHappyBean;
  @Bind(R.id.ic_right_arrow3) ImageView  mIcRightArrow3;
  @Bind(R.id.rl_coupon_key) RelativeLayout mRlCouponKey;

  /**
   * Balance in fen, passed in by newInstance and updated by the recharge and withdraw handlers.
   */
  private int     mBalance;
  /**
   * One bundle is reused for every row click and cleared before each use.
   */
  private Bundle  mBundle;


  /**
   * The balance is stored as an int under "data", which onCreate reads into mBalance.
   */
  public static MyAccountFragment newInstance(int data) {
    MyAccountFragment fragment = new MyAccountFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("data", data);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration here pairs with unregister in onDestroyView.
    EventBus.getDefault().register(this);
    if (getArguments() != null) {
      mBalance = getArguments().getInt("data");
    }
  }

  protected int getFragmentResourceId() {
    return R.layout.frag_my_account;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                                         savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    setUpViewComponent();
  }



  private void setUpViewComponent() {
    // moneyFenToYuan converts the fen amount for display, and the yuan suffix is appended here.
    mTvBalance.setText(Utils.getInstance().moneyFenToYuan(String.valueOf(mBalance)) + "元");
    // Bean and coupon counts come from shared preferences rather than from the arguments.
    mTvHappyBean.setText(mSharedPreferencesHelper.getInt("happy_bean") + "豆");
    mTvCouponNum.setText(mSharedPreferencesHelper.getInt("coupon_num") + "张优惠券");
  }

  @OnClick({R.id.rl_melrania_account, R.id.rl_happy_bean, R.id.rl_coupon_key}) void onClick(View v) {
    if (mBundle == null) {
      mBundle = new Bundle();
    }
    // Clearing stops a key from a previous click, such as the coupon row's boolean "data", from
    // reaching the next screen.
    mBundle.clear();

    switch (v.getId()) {
      case R.id.rl_melrania_account:
        // The account screen receives the balance as an int under "data".
        mBundle.putInt("data", mBalance);
        Utils.getInstance().startNewActivity(MelraniaAccountActivity.class, mBundle);
        break;
      case R.id.rl_happy_bean:
        // The bean screen is started without the bundle.
        Utils.getInstance().startNewActivity(HappyBeanActivity.class);
        break;
      case R.id.rl_coupon_key:
        // Here "data" carries a boolean true instead of an int.
        mBundle.putBoolean("data", true);
        Utils.getInstance().startNewActivity(CouponListActivity.class, mBundle);
        break;
    }

  }

  @Subscriber void rechargeSuccess(RechargeSuccessParam param) {
    // Adds the amount to the current balance, so successive recharges accumulate.
    mBalance += param.amount;
    // With mBalance 1000 and amount 250, the displayed value is built from 1250 fen.
    mTvBalance.setText(Utils.moneyFenToYuan(String.valueOf(mBalance)
    ) + "元");
  }

  @Subscriber void beanSuccess(BeanRechargeParam param) {
    // The stored count and param.bean are added; 10 and 5 show "15豆".
    mTvHappyBean.setText((mSharedPreferencesHelper.getInt("happy_bean") + param.bean) + "豆");
  }

  @Subscriber void withdrawSuccess(WithdrawSuccessParam param) {
    // Subtracts from the current balance, so earlier recharges or withdrawals are included.
    mBalance -= param.mount;
    // With mBalance 1250 and mount 250, the display is rebuilt from 1000 fen.
    mTvBalance.setText(Utils.moneyFenToYuan(String.valueOf(mBalance)
    ) + "元");
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unregistering together with unbinding stops events from touching views that ButterKnife has
    // just nulled.
    ButterKnife.unbind(this);
    EventBus.getDefault().unregister(this);
  }
  @Override public void onResume() {
    super.onResume();
    // Reports this page to analytics under its simple class name; onPause ends the same page.
    MobclickAgent.onPageStart(getClass().getSimpleName());
    MobclickAgent.onResume(getActivity());
  }
  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    MobclickAgent.onPause(getActivity());
  }
}
