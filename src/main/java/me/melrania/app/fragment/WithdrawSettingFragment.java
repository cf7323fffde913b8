/*
 * Collects or shows the payment account details used for withdrawals. Three arguments set by
 * newInstance drive the screen. has_account chooses between a read-only view of the stored
 * CapitalAccount and an editable form with safety-code rows plus a submit menu, and only_set
 * chooses what happens after a successful save. Submitting runs checkInput and passes the five
 * field values to CapitalAccountInfoAddController, whose answer arrives in onSuccess or onFail. On
 * success a WithdrawSettingParam is posted on the default EventBus, and the screen either closes
 * after a delay or moves on to WithdrawApplyActivity.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.CapitalAccount;
import me.melrania.app.bean.CapitalAccountInfoAdd;
import me.melrania.app.controller.CapitalAccountInfoAddController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.WithdrawSettingParam;
import me.melrania.app.ui.WithdrawApplyActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

import org.simple.eventbus.EventBus;

/**
 * 提现设置
 *
 */
public class WithdrawSettingFragment extends BaseAbsFragment implements ApiCallBack<CapitalAccountInfoAdd> {

    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.et_safety_code)
    EditText mEtSafetyCode;
    @Bind(R.id.et_safety_code_confirm)
    EditText mEtSafetyCodeConfirm;
    @Bind(R.id.ll_safety_code)
    LinearLayout mLlSafetyCode;
    @Bind(R.id.ll_safety_code_confirm)
    LinearLayout mLlSafetyCodeConfirm;
    /**
     * 是否是提现设置
     */
    public boolean mOnlySet;
    /**
     * 是否已经添加过支付宝
     */
    private boolean mHasAccount;
    /**
     * The stored account shown read-only when has_account is set; it is null when no data argument
     * was given, and the fields then stay empty.
     */
    private CapitalAccount mCapitalAccount;
    /**
     * Created in setUpViewComponent and reused when the view is rebuilt; onDestroyView cancels its
     * pending request.
     */
    private CapitalAccountInfoAddController mInfoAddController;

    /**
     * @return A new instance of fragment WithdrawSettingFragment.
     */
    public static WithdrawSettingFragment newInstance(boolean onlySet, boolean hasAccount, CapitalAccount capitalAccount) {
        // The three keys written here are the ones onCreate reads back; the account travels as a
        // Parcelable under data.
        WithdrawSettingFragment fragment = new WithdrawSettingFragment();
        Bundle args = new Bundle();
        args.putBoolean("only_set", onlySet);
        args.putBoolean("has_account", hasAccount);
        args.putParcelable("data", capitalAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both flags stay false and mCapitalAccount stays null, giving the
        // editable form with a submit menu.
        if (getArguments() != null) {
            mOnlySet = getArguments().getBoolean("only_set");
            mHasAccount = getArguments().getBoolean("has_account");
            mCapitalAccount = getArguments().getParcelable("data");
        }
        // The submit menu exists only when no account is stored, so onOptionsItemSelected and
        // checkInput are reached only in the editable form.
        if (mHasAccount) {
            this.setHasOptionsMenu(false);
        } else {
            this.setHasOptionsMenu(true);
        }

    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_with_draw_settings;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the fields, so the views it fills and enables are not
        // null here.
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mHasAccount) {
            if (mCapitalAccount != null) {
                mEtName.setText(mCapitalAccount.name);
                mEtAccount.setText(mCapitalAccount.aliPayAccount);
                mEtPhoneNum.setText(mCapitalAccount.phone);
            }
            // The safety-code rows get true for an existing account and false otherwise, and all
            // five fields are disabled or enabled by the same flag, so one layout serves both
            // viewing and entry.
            ViewUtils.setViewsGone(true, mLlSafetyCode, mLlSafetyCodeConfirm);
            mEtAccount.setEnabled(false);
            mEtName.setEnabled(false);
            mEtPhoneNum.setEnabled(false);
            mEtSafetyCode.setEnabled(false);
            mEtSafetyCodeConfirm.setEnabled(false);
        } else {
            ViewUtils.setViewsGone(false, mLlSafetyCode, mLlSafetyCodeConfirm);
            mEtAccount.setEnabled(true);
            mEtName.setEnabled(true);
            mEtPhoneNum.setEnabled(true);
            mEtSafetyCode.setEnabled(true);
            mEtSafetyCodeConfirm.setEnabled(true);
        }
        if (mInfoAddController == null) {
            mInfoAddController = new CapitalAccountInfoAddController();
        }
        // The callback is set on every setup, so a rebuilt view points the reused controller back
        // at this fragment.
        mInfoAddController.setApiCallBack(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items fall through to the base class, and its result is returned for the submit
        // item too.
        if (item.getItemId() == R.id.menu_submit) {
            if (checkInput()) {
                if (mInfoAddController != null) {
                    // Argument order is name, account, safety code, confirmation, phone, which
                    // differs from the order the fields are checked.
                    mInfoAddController.setParams(mEtName.getText().toString(),
                            mEtAccount.getText().toString(),
                            mEtSafetyCode.getText().toString(),
                            mEtSafetyCodeConfirm.getText().toString(),
                            mEtPhoneNum.getText().toString()
                    );
                }

            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks account, name, phone and safety code in that order; the first empty one gets a toast
     * anchored on mEtAccount and takes focus, and later fields are not checked. When all four are
     * filled, the result depends only on an exact match with the confirmation: 1234 against 1243
     * or against an empty confirmation returns false.
     */
    private boolean checkInput() {
        boolean isAllSet = false;

        if (StringUtils.isEmpty(mEtAccount.getText().toString())) {
            ToastUtils.getInstance().showInfo(mEtAccount, "支付宝账户必须填写");
            mEtAccount.requestFocus();
        } else if (StringUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.getInstance().showInfo(mEtAccount, "真实姓名必须填写");
            mEtName.requestFocus();
        } else if (StringUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            ToastUtils.getInstance().showInfo(mEtAccount, "手机号必须填写");
            mEtPhoneNum.requestFocus();
        } else if (StringUtils.isEmpty(mEtSafetyCode.getText().toString())) {
            ToastUtils.getInstance().showInfo(mEtAccount, "安全码必须填写");
            mEtSafetyCode.requestFocus();
        } else {
            if (mEtSafetyCode.getText().toString().equals(mEtSafetyCodeConfirm.getText().toString())) {
                isAllSet = true;
            }
        }
        return isAllSet;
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

    /**
     * A response with a capitalAccount is success, and a response without one does nothing. A
     * missing response shows errorResponse.subMsg when present, and a null body shows the load
     * failure text.
     */
    @Override
    public void onSuccess(CapitalAccountInfoAdd capitalAccountInfoAdd) {
        if (capitalAccountInfoAdd != null) {
            if (capitalAccountInfoAdd.capitalAccountInfoAddResponse != null) {
                //成功
                if (capitalAccountInfoAdd.capitalAccountInfoAddResponse.capitalAccount != null) {
                    EventBus.getDefault().post(new WithdrawSettingParam());
                    if (mOnlySet) {
                        ToastUtils.getInstance().showInfo(mEtAccount, "提现设置成功,1.5秒后自动退出界面");
                        // The finish runs 1.5 seconds later through the phone field's handler, so
                        // it checks getActivity because the fragment may be detached by then.
                        mEtPhoneNum.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }

                            }
                        }, 1500);
                    } else {
                        // In this branch the activity is finished at once after starting the apply
                        // screen.
                        ToastUtils.getInstance().showInfo(mEtAccount, "提现设置成功,跳转提现界面");
                        Utils.getInstance().startNewActivity(WithdrawApplyActivity.class);
                        getActivity().finish();
                    }
                }
            } else {
                //api错误
                if (capitalAccountInfoAdd.errorResponse != null) {
                    if (StringUtils.notEmpty(capitalAccountInfoAdd.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mEtAccount, capitalAccountInfoAdd.errorResponse.subMsg);
                    }
                }
            }
        } else {
            //请求错误
            ToastUtils.getInstance().showInfo(mEtAccount, R.string.failed_to_load_data);

        }
    }

    /**
     * No request state is kept here, so a failure only produces a network error toast, and only
     * while the view is still bound.
     */
    @Override
    public void onFail(String error) {
        //网络连接错误
        if (mEtAccount != null) {
            ToastUtils.getInstance().showInfo(mEtAccount, R.string.network_error);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling here ties the pending request to the view's lifetime, matching the unbind
        // just above.
        if (mInfoAddController != null) {
            mInfoAddController.cancelRequest();
        }
    }
}
