/*
 * Shows the user's bean balance, loads a two-column grid of recharge rates, lets the user pick a
 * rate and one of two payment channels, then requests a charge and hands it to a payment activity
 * started for result. Views are bound in onCreateView and unbound in onDestroyView, and
 * setUpViewComponent runs from onActivityCreated, after binding. The rate response pre-selects the
 * first rate, and later taps on a rate overwrite the shared amount and beanNum fields. The pay
 * button sends those values with mPayType. onActivityResult reports the outcome and, on success,
 * posts the added beans over EventBus.
 */
package me.melrania.app.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import me.melrania.app.adapter.RechargeRateAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.PingPlusChargeGet;
import me.melrania.app.bean.RechargeRate;
import me.melrania.app.bean.RechargeRateGet;
import me.melrania.app.controller.PingPlusChargeGetController;
import me.melrania.app.controller.RechargeRateGetController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.BeanRechargeParam;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;

import org.simple.eventbus.EventBus;

public class HappyBeanAccountFragment extends BaseAbsFragment implements ApiCallBack<RechargeRateGet> {
    public static HappyBeanAccountFragment newInstance() {
        return new HappyBeanAccountFragment();
    }

    @Bind(R.id.tv_happy_bean)
    TextView mTvHappyBean;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.iv_weixin)
    ImageView mIvWeixin;
    @Bind(R.id.rl_weixin)
    RelativeLayout mRlWeixin;
    @Bind(R.id.iv_zhifubao)
    ImageView mIvZhifubao;
    @Bind(R.id.rl_zhifubao)
    RelativeLayout mRlZhifubao;
    @Bind(R.id.tv_pay_price)
    TextView mTvPayPrice;
    /**
     * Holds the rate rows; the item click handler reads and edits its mDataList directly.
     */
    private RechargeRateAdapter mAdapter;
    /**
     * Beans credited for the selected rate, its conversionPrice plus givePrice; it stays 0 until a
     * rate is known.
     */
    private int beanNum;
    // 支付渠道（微信支付,支付宝支付）
    private String mPayType = "WXPAY";
    /**
     * Price sent with the charge request, copied from the selected rate's conversionPrice.
     */
    private int amount;
    private static final int REQUEST_CODE_PAYMENT = 0;//支付页面返回码
    /**
     * Both controllers are created on first use, reused for later requests and cancelled in
     * onDestroy.
     */
    private PingPlusChargeGetController mChargeController;
    private RechargeRateGetController mRateGetController;

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_bean_account;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // The balance is the stored happy_bean integer followed by the bean suffix; this screen
        // updates the text again only after a successful payment.
        mTvHappyBean.setText(mSharedPreferencesHelper.getInt("happy_bean") + "豆");
        if (mRateGetController == null) {
            mRateGetController = new RechargeRateGetController();
        }
        // The fragment itself is attached as the receiver of the rate response, through its own
        // onSuccess and onFail, before setParams is called.
        mRateGetController.setApiCallBack(this);
        mRateGetController.setParams();

        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new RechargeRateAdapter(getActivity());
        mRecycleView.setAdapter(mAdapter);
        //添加每行事件
        mAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int pos, Object... values) {
                // Sets isSelected on the tapped row and clears it on every other row, so only one
                // rate is flagged after each tap.
                for (int i = 0; i < mAdapter.mDataList.size(); i++) {
                    if (i == pos) {
                        mAdapter.mDataList.get(i).isSelected = true;
                    } else {
                        mAdapter.mDataList.get(i).isSelected = false;
                    }
                }
                LogUtils.d("hyq", mAdapter.mDataList.toString());
                // Redraws all rows so each one re-reads its isSelected flag.
                mAdapter.notifyDataSetChanged();
                RechargeRate rechargeRate = mAdapter.mDataList.get(pos);
                // Example: a rate with conversionPrice 1000 and givePrice 100 gives amount 1000
                // and beanNum 1100, and the label is built from moneyFenToYuan("1000").
                amount = rechargeRate.conversionPrice;
                beanNum=rechargeRate.conversionPrice+rechargeRate.givePrice;
                mTvPayPrice.setText("支付" + Utils.moneyFenToYuan(String.valueOf(mAdapter.mDataList.get(pos).conversionPrice)) + "元");
            }
        });
    }

    /**
     * The two channel rows switch mPayType between WXPAY and ALIPAY and swap the check icons. The
     * pay text sends the current amount, beanNum and mPayType. The progress dialog shown here is
     * dismissed in both methods of getApiCallBack.
     */
    @OnClick({R.id.rl_weixin, R.id.rl_zhifubao, R.id.tv_pay_price})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_weixin:
                mPayType = "WXPAY";
                mIvWeixin.setImageResource(R.mipmap.ic_selected);
                mIvZhifubao.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.rl_zhifubao:
                mPayType = "ALIPAY";
                mIvZhifubao.setImageResource(R.mipmap.ic_selected);
                mIvWeixin.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.tv_pay_price:
                if (mChargeController == null) {
                    mChargeController = new PingPlusChargeGetController();
                }
                // The callback is attached again on every press. It is the getApiCallBack field
                // rather than this fragment, because the charge response has its own type.
                mChargeController.setApiCallBack(getApiCallBack);
                mChargeController.setParams(amount, beanNum, mPayType);
                CustomProgressDialog.showProgressDialog(getActivity(), "正在充值...");
                break;
        }
    }

    /**
     * Handles the charge response; the progress dialog is dismissed first on every path.
     */
    private ApiCallBack<PingPlusChargeGet> getApiCallBack = new ApiCallBack<PingPlusChargeGet>() {
        @Override
        public void onSuccess(PingPlusChargeGet result) {
            CustomProgressDialog.dismissProgressDialog();
            if (result != null) {
                if (result.pingPlusChargeGetResponse != null) {
                    // Payment starts only when the charge string is non-empty; a response with an
                    // empty charge just closes the dialog.
                    if (StringUtils.notEmpty(result.pingPlusChargeGetResponse.charge)) {
                        Intent intent = new Intent();
                        String packageName = getActivity().getPackageName();
                        // The target is an explicit component in this app's own package, named by
                        // appending .wxapi.WXPayEntryActivity. It receives the charge string under
                        // the extra key below, and its reply comes back to onActivityResult with
                        // REQUEST_CODE_PAYMENT.
                        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                        intent.setComponent(componentName);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result.pingPlusChargeGetResponse.charge);
                        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                    }
                } else {
                    // Without a charge response, the server's subMsg is shown if present;
                    // otherwise nothing is displayed.
                    if (result.errorResponse != null && StringUtils.notEmpty(result.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mRecycleView, result.errorResponse.subMsg);
                    }
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String message) {
            CustomProgressDialog.dismissProgressDialog();
            // Skips the toast once the view has been unbound.
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request returning RESULT_OK is examined; any other request code or
        // result code is ignored.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
                 */
                if ("success".equals(result)) {
                    CustomProgressDialog.dismissProgressDialog();
                    ToastUtils.getInstance().showInfo(mRecycleView, "恭喜您，充值成功！");
                    // The label adds beanNum to the stored balance but does not write it back
                    // here. For example, a stored 500 and a beanNum of 1100 show 1600 with the
                    // bean suffix.
                    mTvHappyBean.setText((mSharedPreferencesHelper.getInt("happy_bean")+beanNum)+"豆");
                  BeanRechargeParam param=new BeanRechargeParam();
                    param.bean=beanNum;
                    // Subscribers to BeanRechargeParam on the default bus receive how many beans
                    // were added.
                    EventBus.getDefault().post(param);

                } else if ("invalid".equals(result)) {
                    // For invalid, cancel and fail, a message appears only when error_msg is
                    // non-empty. invalid and cancel also need one specific error code, while fail
                    // shows for any value.
                    String errorMsg = data.getExtras().getString("error_msg");
                    if (StringUtils.notEmpty(errorMsg)) {
                        if ("wx_app_not_installed".equals(errorMsg)) {
                            ToastUtils.getInstance().showInfo(mRecycleView, R.string.wx_not_install);
                        }
                    }
                } else if ("cancel".equals(result)) {
                    String errorMsg = data.getExtras().getString("error_msg");
                    if (StringUtils.notEmpty(errorMsg)) {
                        if ("user_cancelled".equals(errorMsg)) {
                            ToastUtils.getInstance().showInfo(mRecycleView, R.string.cancel_pay);
                        }
                    }
                } else if ("fail".equals(result)) {
                    String errorMsg = data.getExtras().getString("error_msg");
                    if (StringUtils.notEmpty(errorMsg)) {
                        ToastUtils.getInstance().showInfo(mRecycleView, R.string.pay_failed);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same simple class name so the analytics calls pair up across
        // onResume and onPause.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound here, before setUpViewComponent reads them from onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, which the rate callbacks detect through
        // mRecycleView.
        ButterKnife.unbind(this);
    }
    //网络请求接口回调
    @Override
    public void onSuccess(RechargeRateGet result) {
        // A response arriving after onDestroyView would otherwise touch unbound views.
        if (mRecycleView == null) {
            return;
        }
        if (result != null) {
            if (result.rechargeRateGetResponse != null) {
                if (result.rechargeRateGetResponse.rechargeRates != null && !result.rechargeRateGetResponse.rechargeRates.isEmpty()) {
                    // get(0) is reached only when the list is not empty.
                    mTvPayPrice.setText("支付" + Utils.moneyFenToYuan(String.valueOf(result.rechargeRateGetResponse.rechargeRates.get(0).conversionPrice)) + "元");
                    // The first rate is flagged before the list reaches the adapter, and amount
                    // and beanNum are taken from it, so paying without tapping a rate uses the
                    // first rate.
                    result.rechargeRateGetResponse.rechargeRates.get(0).isSelected = true;
                    mAdapter.addItems(result.rechargeRateGetResponse.rechargeRates);
                    amount=result.rechargeRateGetResponse.rechargeRates.get(0).conversionPrice;
                    beanNum=result.rechargeRateGetResponse.rechargeRates.get(0).conversionPrice+result.rechargeRateGetResponse.rechargeRates.get(0).givePrice;
                }
            } else {
                if (result.errorResponse != null && StringUtils.notEmpty(result.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, result.errorResponse.subMsg);
                }
            }
        } else {
            // A null response shows a load failure; an errorResponse without subMsg shows nothing.
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String message) {
        // The view may already be unbound when a late failure arrives. onSuccess has the same
        // guard.
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending rate or charge request; a controller that was never created is
        // skipped.
        if (mRateGetController != null) {
            mRateGetController.cancelRequest();
        }
        if (mChargeController != null) {
            mChargeController.cancelRequest();
        }
    }
}
