/*
 * Lets the user request a withdrawal of an amount typed in yuan. A click on tv_with_draw checks
 * the text and opens SafecodeDialog with the parsed amount. The request itself starts only when a
 * CodeCheckParam arrives on the default EventBus, which is why the fragment registers in onCreate
 * and unregisters in onDestroy. codeCheck converts the amount to integer cents in price, shows a
 * progress dialog and hands cents and safe code to WithdrawApplyController, whose answer comes
 * back through onSuccess or onFail. onSuccess then reports price in a WithdrawSuccessParam before
 * opening the success screen.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.WithdrawApply;
import me.melrania.app.controller.WithdrawApplyController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.CodeCheckParam;
import me.melrania.app.param.WithdrawSuccessParam;
import me.melrania.app.ui.WithdrawApplySuccessActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.SafecodeDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 提现申请
 *
 */
public class WithdrawApplyFragment extends BaseAbsFragment implements ApiCallBack<WithdrawApply> {


    @Bind(R.id.tv_left)
    TextView mTvLeft;
    @Bind(R.id.et_price)
    EditText mEtPrice;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_with_draw)
    TextView mTvWithDraw;
    /**
     * Created lazily on the first successful code check and reused for later attempts; onDestroy
     * cancels its request only if it was ever created.
     */
    private WithdrawApplyController mWithdrawApplyController;
    /**
     * 用户输入的安全码
     */
    private String mSafeCode;
    /**
     * Amount in cents from the latest codeCheck, kept so onSuccess can post the same value that
     * was submitted.
     */
    private int price;

    /**
     * @return A new instance of fragment WithdrawApplyFragment.
     */
    public static WithdrawApplyFragment newInstance() {
        WithdrawApplyFragment fragment = new WithdrawApplyFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_withdraw_apply;
    }

    @OnClick({R.id.tv_with_draw})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_with_draw:
                // Only an empty check and a number check happen here; text such as "." is
                // rejected, and the amount is checked against zero only later in codeCheck.
                if (StringUtils.notEmpty(mEtPrice.getText().toString())) {
                    double amount;
                    try {
                        // Parsing here only gates the dialog; codeCheck parses the same text
                        // again, so the field must still hold it when the event arrives.
                        amount = Double.parseDouble(mEtPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.getInstance().showInfo(mEtPrice, "请输入您要提现的金额");
                        break;
                    }
                    SafecodeDialog.Builder builder = new SafecodeDialog.Builder(getActivity());
                    builder.setPrice(amount);
                    SafecodeDialog dialog = builder.create();
                    dialog.showDialog();
                } else {
                    ToastUtils.getInstance().showInfo(mEtPrice, "请输入您要提现的金额");
                }
                break;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound after the base class inflates the layout and cleared again in
        // onDestroyView, so they are null between a view's destruction and the next onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWithdrawApplyController != null) {
            mWithdrawApplyController.cancelRequest();
        }
    }

    /**
     * Reacts to every CodeCheckParam posted on the default bus while registered. On success it
     * runs the request; otherwise it only shows errMsg, and only while the view is still bound.
     */
    @Subscriber
    void codeCheck(CodeCheckParam param) {
        if (param.isSuccess) {
            // An empty code leaves the previous mSafeCode in place, which is null before any code
            // has been accepted.
            if (StringUtils.notEmpty(param.code)) {
                this.mSafeCode = param.code;
            }
            CustomProgressDialog.showProgressDialog(getActivity(), "正在申请提现...");
            if (mWithdrawApplyController == null) {
                mWithdrawApplyController = new WithdrawApplyController();
            }
            mWithdrawApplyController.setApiCallBack(this);
            // 元转换为分，四舍五入避免浮点误差
            price = (int) Math.round(Double.parseDouble(mEtPrice.getText().toString()) * 100);
            // Example: 12.3 gives 1230 and is sent; 0.004 gives 0.4, rounds to 0, and is refused
            // here with the progress dialog closed again.
            if (price > 0) {
                mWithdrawApplyController.setParams(price, mSafeCode);
            } else {
                CustomProgressDialog.dismissProgressDialog();
                ToastUtils.getInstance().showInfo(mEtPrice, "提现金额不得低于1分钱");
            }

        } else {
            if (StringUtils.notEmpty(param.errMsg) && mEtPrice != null) {
                ToastUtils.getInstance().showInfo(mEtPrice, param.errMsg);
            }
        }

    }

    /**
     * Four outcomes after closing the progress dialog: a null body shows the load failure text; a
     * response holding withdraw is success; a response without withdraw shows the failure toast;
     * with no response, errorResponse.subMsg is shown if non-empty and nothing otherwise.
     */
    @Override
    public void onSuccess(WithdrawApply withdrawApply) {
        CustomProgressDialog.dismissProgressDialog();
        if (withdrawApply != null) {
            if (withdrawApply.withdrawApplyResponse != null) {
                if (withdrawApply.withdrawApplyResponse.withdraw != null) {
                    ToastUtils.getInstance().showInfo(mEtPrice, "提现成功");
                    WithdrawSuccessParam param = new WithdrawSuccessParam();
                    param.mount = price;
                    // The event is posted before this activity finishes and carries the amount in
                    // cents, not yuan.
                    EventBus.getDefault().post(param);
                    Utils.getInstance().startNewActivity(WithdrawApplySuccessActivity.class);
                    getActivity().finish();
                } else {
                    ToastUtils.getInstance().showInfo(mEtPrice, "提现申请失败");
                }
            } else {
                //api错误
                if (withdrawApply.errorResponse != null) {
                    if (StringUtils.notEmpty(withdrawApply.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mEtPrice, withdrawApply.errorResponse.subMsg);
                    }
                }
            }
        } else {
            //请求错误
            ToastUtils.getInstance().showInfo(mEtPrice, R.string.failed_to_load_data);

        }
    }

    /**
     * Closes the progress dialog even when the view is gone, but shows the toast only while
     * mEtPrice is still bound.
     */
    @Override
    public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        //网络连接错误
        if (mEtPrice != null) {
            ToastUtils.getInstance().showInfo(mEtPrice, R.string.network_error);
        }

    }
}
