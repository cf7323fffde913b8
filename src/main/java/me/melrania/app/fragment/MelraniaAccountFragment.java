/*
 * Shows the main account balance and routes recharge, withdraw and settings actions. It first
 * displays the balance passed in its arguments, then asks CapitalAccountGetController for the
 * account; onSuccess keeps the result in mCapitalAccount and redraws the balance and withdraw
 * button. Withdraw taps and the settings menu act only once that account is stored, picking their
 * screen by whether aliPayAccount is set. EventBus events either add a recharge amount locally or
 * reload the account through the controller.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.CapitalAccount;
import me.melrania.app.bean.CapitalAccountGet;
import me.melrania.app.controller.CapitalAccountGetController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.RechargeSuccessParam;
import me.melrania.app.param.WithdrawSettingParam;
import me.melrania.app.param.WithdrawSuccessParam;
import me.melrania.app.ui.AccountRechargeActivity;
import me.melrania.app.ui.WithDrawSettingActivity;
import me.melrania.app.ui.WithdrawApplyActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.MelraniaAccountWindow;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description: 易思瓴主账户
 */
public class MelraniaAccountFragment extends BaseAbsFragment implements ApiCallBack<CapitalAccountGet> {

    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_recharge)
    TextView mTvRecharge;
    @Bind(R.id.tv_withdrawals)
    TextView mTvWithdrawals;
    /**
     * Reused for every tap and cleared first, so extras from one tap never reach the next screen.
     */
    private Bundle mBundle;
    /**
     * Balance from the "data" argument, shown until the account loads and raised by each recharge
     * event; it is also what the recharge screen receives.
     */
    private int mBalance;
    /**
     * Null until a fetch succeeds; withdraw taps are ignored and the settings menu shows a network
     * error while it is null.
     */
    private CapitalAccount mCapitalAccount;
    private CapitalAccountGetController mCapitalAccountGetController;
    private MelraniaAccountWindow mPopupWindow;

    /**
     * The balance is stored under "data", the key onCreate reads back into mBalance.
     */
    public static MelraniaAccountFragment newInstance(int data) {
        MelraniaAccountFragment fragment = new MelraniaAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called for the settings item.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mBalance = getArguments().getInt("data");
        }
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_melrania_account;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Shows the argument balance at once; updateView overwrites it with the fetched account
        // balance.
        mTvBalance.setText(Utils.moneyFenToYuan(String.valueOf(mBalance)));
        if (mCapitalAccountGetController == null)
            mCapitalAccountGetController = new CapitalAccountGetController();
        // setParams is also what settingSuccess and withdrawSuccess call to reload the account,
        // and its results arrive in onSuccess or onFail.
        mCapitalAccountGetController.setApiCallBack(this);
        mCapitalAccountGetController.setParams();
    }

    @OnClick(value = {R.id.tv_recharge, R.id.tv_withdrawals})
    void onClick(View view) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // Clearing drops keys from the previous tap, for example the recharge "data" int before a
        // withdraw-setting launch.
        mBundle.clear();
        switch (view.getId()) {
            case R.id.tv_recharge:
                mBundle.putInt("data", mBalance);
                Utils.getInstance().startNewActivity(AccountRechargeActivity.class, mBundle);
                break;
            case R.id.tv_withdrawals:
                // With a stored Alipay account the tap goes straight to the apply screen with no
                // extras; otherwise the setting screen opens with only_set false, has_account
                // false and a null "data".
                if (mCapitalAccount != null) {
                    if (StringUtils.notEmpty(mCapitalAccount.aliPayAccount)) {
                        Utils.getInstance().startNewActivity(WithdrawApplyActivity.class);
                    } else {
                        mBundle.putBoolean("only_set", false);
                        mBundle.putBoolean("has_account", false);
                        mBundle.putParcelable("data", null);
                        Utils.getInstance().startNewActivity(WithDrawSettingActivity.class, mBundle);
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Subscriber
    void rechargeSuccess(RechargeSuccessParam rechargeSuccessParam) {
        // The recharge amount is added to the latest known balance, the loaded account when present.
        // For example, balance 1000 plus amount 500 shows 1500 in the same unit.
        mBalance += rechargeSuccessParam.amount;
        if (mCapitalAccount != null) {
            // Once the account has loaded, the display follows its balance, so both it and
            // mBalance are raised to keep them in step.
            mCapitalAccount.balance += rechargeSuccessParam.amount;
            mTvBalance.setText(Utils.moneyFenToYuan(String.valueOf(mCapitalAccount.balance)));
        } else {
            mTvBalance.setText(Utils.moneyFenToYuan(String.valueOf(mBalance)));
        }
    }

    @Subscriber
    void settingSuccess(WithdrawSettingParam withdrawSettingParam) {
        // Withdraw-setting and withdraw events reload the whole account instead of patching it;
        // the null check skips events that come before setUpViewComponent creates the controller.
        if (mCapitalAccountGetController != null) {
            mCapitalAccountGetController.setParams();
        }
    }

    @Subscriber
    void withdrawSuccess(WithdrawSuccessParam withdrawSuccessParam) {
        if (mCapitalAccountGetController != null) {
            mCapitalAccountGetController.setParams();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is what onSuccess and onFail check before
        // touching the views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mCapitalAccountGetController != null) {
            mCapitalAccountGetController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onSuccess(CapitalAccountGet capitalAccountGet) {
        // A response can arrive after onDestroyView has unbound the views, so it is dropped here.
        if (mTvBalance == null) {
            return;
        }
        // Non-null response with an account stores and shows it; a response with no account
        // changes nothing; no response but an error subMsg shows that text; a null result shows
        // the generic load failure.
        if (capitalAccountGet != null) {
            if (capitalAccountGet.capitalAccountGetResponse != null) {
                if (capitalAccountGet.capitalAccountGetResponse.capitalAccount != null) {
                    mCapitalAccount = capitalAccountGet.capitalAccountGetResponse.capitalAccount;
                    updateView(capitalAccountGet.capitalAccountGetResponse.capitalAccount);
                }

            } else if (capitalAccountGet.errorResponse != null && StringUtils.notEmpty(capitalAccountGet.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mTvBalance, capitalAccountGet.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mTvBalance, R.string.failed_to_load_data);
        }
    }

    private void updateView(CapitalAccount data) {
        mTvBalance.setText(Utils.moneyFenToYuan(String.valueOf(data.balance)));
        // canWithdraw both enables the button and picks its background, main colour when allowed
        // and grey otherwise.
        if (data.canWithdraw) {
            mTvWithdrawals.setEnabled(true);
            mTvWithdrawals.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_roune_main_color));
        } else {
            mTvWithdrawals.setEnabled(false);
            mTvWithdrawals.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_roune_grey_color));
        }
    }

    @Override
    public void onFail(String error) {
        if (mTvBalance != null) {
            ToastUtils.getInstance().showInfo(mTvBalance, R.string.network_error);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_melrania_account, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            // A loaded account with an Alipay account opens the popup with that account and true;
            // without one it opens with false and null; before loading, a network error toast is
            // shown instead.
            if (mCapitalAccount != null) {

                if (StringUtils.notEmpty(mCapitalAccount.aliPayAccount)) {
                    if (mCapitalAccount != null) {
                        mPopupWindow = new MelraniaAccountWindow(getActivity(), true, mCapitalAccount);
                    }
                } else {
                    mPopupWindow = new MelraniaAccountWindow(getActivity(), false, null);
                }
                mPopupWindow.showPopWindow(mTvBalance);
            } else {
                ToastUtils.getInstance().showInfo(mTvBalance, R.string.network_error);
            }
        }
        // The item is still passed to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
