/*
 * Lets the user top up an account. The typed yuan amount is converted to fen,
 * AccountChargeGetController is asked for a Ping++ charge, and a returned charge is handed to the
 * payment activity through startActivityForResult. onActivityResult reads the pay_result string;
 * on success it posts a RechargeSuccessParam with the amount through EventBus and closes the
 * screen. A progress dialog is shown before each request and dismissed in both onSuccess and
 * onFail.
 */
package me.melrania.app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import me.melrania.app.R;
import me.melrania.app.bean.AccountCharge;
import me.melrania.app.controller.AccountChargeGetController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.RechargeSuccessParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;

import org.simple.eventbus.EventBus;

/**
 * Y账户充值（"data"为当前余额，分）：取Ping++ charge，进入支付页，成功后发出RechargeSuccessParam
 */
public class AccountRechargeActivity extends AppCompatActivity implements ApiCallBack<AccountCharge> {

    /**
     * Request code matched in onActivityResult to pick out the payment screen's result.
     */
    private static final int REQUEST_CODE_PAYMENT = 0;//支付页面返回码
    private EditText mEtAmount;
    /**
     * 充值金额（分）
     */
    private int mAmount;
    /**
     * Created on the first recharge tap and reused; its request is cancelled in onDestroy.
     */
    private AccountChargeGetController mAccountChargeGetController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_balance)).setText("当前余额：" + Utils.moneyFenToYuan(
                String.valueOf(getIntent().getIntExtra("data", 0))) + "元");
        mEtAmount = (EditText) findViewById(R.id.et_amount);
        findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Parses yuan and shifts two places to fen, dropping extra decimals: "12.345"
                    // gives 1234.5, and intValue keeps 1234.
                    mAmount = new BigDecimal(mEtAmount.getText().toString().trim()).movePointRight(2).intValue();
                } catch (NumberFormatException e) {
                    // Blank or non-numeric text throws NumberFormatException and becomes 0, which
                    // the check below rejects along with negatives.
                    mAmount = 0;
                }
                if (mAmount <= 0) {
                    ToastUtils.getInstance().showInfo(mEtAmount, "请输入正确的充值金额");
                    return;
                }
                // Any checked id other than rb_zhifubao, including none checked, selects WXPAY.
                String channel = ((RadioGroup) findViewById(R.id.rg_channel)).getCheckedRadioButtonId()
                        == R.id.rb_zhifubao ? "ALIPAY" : "WXPAY";
                if (mAccountChargeGetController == null) {
                    mAccountChargeGetController = new AccountChargeGetController();
                    mAccountChargeGetController.setApiCallBack(AccountRechargeActivity.this);
                }
                // Shown before the request so that onSuccess and onFail, which both dismiss it,
                // have a dialog to close.
                CustomProgressDialog.showProgressDialog(AccountRechargeActivity.this, "正在充值...");
                mAccountChargeGetController.setParams(mAmount, channel);
            }
        });
    }

    @Override
    public void onSuccess(AccountCharge result) {
        CustomProgressDialog.dismissProgressDialog();
        // Only a non-empty charge string opens payment; otherwise errorResponse.subMsg is shown if
        // present, or else a generic load-failure message.
        if (result != null && result.capitalAccountChargeGetResponse != null
                && StringUtils.notEmpty(result.capitalAccountChargeGetResponse.charge)) {
            // 与幸福豆充值相同的Ping++支付页
            Intent intent = new Intent();
            String packageName = getPackageName();
            // The payment activity is addressed by a class name built from this app's package, so
            // it must be declared under that name in the manifest.
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
            // The charge travels under the Ping++ SDK's extra key.
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result.capitalAccountChargeGetResponse.charge);
            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        } else if (result != null && result.errorResponse != null) {
            ToastUtils.getInstance().showInfo(mEtAmount, result.errorResponse.subMsg);
        } else {
            ToastUtils.getInstance().showInfo(mEtAmount, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String message) {
        CustomProgressDialog.dismissProgressDialog();
        ToastUtils.getInstance().showInfo(mEtAmount, R.string.network_error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result or a missing intent shows nothing.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("pay_result");
            if ("success".equals(result)) {
                ToastUtils.getInstance().showInfo(mEtAmount, "恭喜您，充值成功！");
                RechargeSuccessParam param = new RechargeSuccessParam();
                // mAmount still holds the fen amount parsed on the latest recharge tap.
                param.amount = mAmount;
                EventBus.getDefault().post(param);
                // The screen closes only on success; cancel and failure leave it open for another
                // try.
                finish();
            } else if ("cancel".equals(result)) {
                ToastUtils.getInstance().showInfo(mEtAmount, R.string.cancel_pay);
            } else if ("invalid".equals(result)) {
                ToastUtils.getInstance().showInfo(mEtAmount, R.string.wx_not_install);
            } else {
                ToastUtils.getInstance().showInfo(mEtAmount, R.string.pay_failed);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAccountChargeGetController != null) {
            // Stops the controller's request when the screen goes away.
            mAccountChargeGetController.cancelRequest();
        }
    }
}
