/*
 * Drives the first step of password recovery: the user enters an 11-digit phone number, requests
 * an SMS code, types a 6-digit code and moves on to the set-password screen. Text watchers on the
 * two inputs enable or grey out the get-code and next views as their lengths change. onClick
 * either checks the network and phone number before handing the number to the controller, or
 * starts SetPasswordActivity with the phone and code once a code request has succeeded. The
 * controller answers through onSuccess and onFail, and onSuccess sets the isSuccess flag that
 * onClick reads to gate the next step.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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
import me.melrania.app.bean.UserForgotPasswordGetSmsCode;
import me.melrania.app.controller.ForgetPassGetCodeController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.ui.SetPasswordActivity;
import me.melrania.app.util.NetInfoUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

public class ForgetPassStepFirstFragment extends BaseAbsFragment implements
        ApiCallBack<UserForgotPasswordGetSmsCode> {
    /**
     * These fields are filled by the generated binder after ButterKnife.bind in onCreateView and
     * set back to null on unbind, so they are only usable between those two calls.
     */
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.et_valid_code)
    EditText mEtValidCode;
    @Bind(R.id.tv_get_valid_code)
    TextView mTvGetValidCode;
    @Bind(R.id.btn_next)
    TextView mBtnNext;

    /**
     * Reused on each click and cleared first, so extras from an earlier navigation do not carry
     * over.
     */
    private Bundle mBundle;

    private String mPhoneNumber;

    /**
     * Created on the first code request and reused afterwards; onDestroyView cancels its request
     * if it exists.
     */
    private ForgetPassGetCodeController mForgetPassGetCodeController;

    /**
     * Set once a code request reports success; until then a tap on next does nothing.
     */
    private boolean isSuccess;

    /**
     * Sixty one-second ticks. While it runs, the get-code view shows the seconds left; for
     * example, 58400 ms left gives 58 by integer division. When it finishes, the view is clickable
     * again with the default background and label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetValidCode.setText(millisUntilFinished / 1000 + "s后重试");
        }

        @Override
        public void onFinish() {
            mTvGetValidCode.setClickable(true);
            mTvGetValidCode.setText(R.string.require_code);
            mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_default_selector));
        }
    };

    public static ForgetPassStepFirstFragment newInstance() {
        return new ForgetPassStepFirstFragment();
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.fragment_forget_pass_s1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpViewComponent();
        setUpViewListener();
    }

    private void setUpViewListener() {
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code view is enabled only at exactly 11 characters; 10 or 12 characters
                // grey it out and make it unclickable.
                if (s.toString().length() == 11) {
                    mTvGetValidCode.setClickable(true);
                    mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_default_selector));
                } else {
                    mTvGetValidCode.setClickable(false);
                    mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_btn_shape));
                }

                // Next needs both lengths at once, so an 11-digit phone with a 5-digit code leaves
                // it grey and unclickable. The code watcher applies the same rule, so editing
                // either field re-checks the pair.
                if (mEtPhoneNum.getText().length() == 11 && mEtValidCode.getText().length() == 6) {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.btn_default_selector));
                    mBtnNext.setClickable(true);
                } else {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.grey_btn_shape));
                    mBtnNext.setClickable(false);
                }
            }
        });

        mEtValidCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtPhoneNum.getText().length() == 11 && mEtValidCode.getText().length() == 6) {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.btn_default_selector));
                    mBtnNext.setClickable(true);
                } else {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.grey_btn_shape));
                    mBtnNext.setClickable(false);
                }
            }
        });
    }

    /**
     * Both actions start unclickable because the inputs are empty when the screen opens; the text
     * watchers enable them later.
     */
    private void setUpViewComponent() {
        mTvGetValidCode.setClickable(false);
        mBtnNext.setClickable(false);
    }

    @OnClick({R.id.tv_get_valid_code, R.id.btn_next})
    void onClick(View view) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.clear();

        switch (view.getId()) {
            case R.id.tv_get_valid_code:
                Utils.getInstance().hideSoftKeyboard(getActivity(), mEtValidCode);
                // Offline, no request is made and a network error toast is shown; the phone number
                // is validated only when a network is available.
                if (NetInfoUtils.isNetworkAvailable(getActivity())) {
                    if (checkPhoneInputValid()) {
                        getValidCode();
                    }
                } else {
                    ToastUtils.getInstance().showInfo(mBtnNext, R.string.network_error);
                }
                break;
            case R.id.btn_next:
                // Without a successful code request, a tap on next is ignored even when the button
                // is clickable.
                if (isSuccess) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    mBundle.clear();
                    mBundle.putString("type", "忘记密码");
                    mBundle.putString("phone", mEtPhoneNum.getText().toString());
                    mBundle.putString("valid_code", mEtValidCode.getText().toString());
                    Utils.getInstance().startNewActivity(SetPasswordActivity.class, mBundle);
                }
                break;
        }
    }

    /**
     * 检查手机号输入是否合法
     */
    private boolean checkPhoneInputValid() {
        // Returns true only for a non-empty trimmed number of exactly 11 characters. Otherwise it
        // focuses the phone input and shows a toast naming the problem, so a number with
        // surrounding spaces is judged on its trimmed length.
        boolean result = false;
        mPhoneNumber = mEtPhoneNum.getText().toString().trim();
        if (StringUtils.isEmpty(mPhoneNumber)) {
            mEtPhoneNum.requestFocus();
            mEtPhoneNum.setFocusable(true);
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.pls_input_tel);
        } else if (mPhoneNumber.length() != 11) {
            mEtPhoneNum.requestFocus();
            mEtPhoneNum.setFocusable(true);
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.pls_input_11_tel);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 获取验证码
     */
    private void getValidCode() {
        // Focus moves to the code input, and the get-code view is greyed, disabled and put on
        // countdown before the controller is set up. This keeps a second tap from firing during
        // the wait, and the countdown's onFinish re-enables it.
        mEtValidCode.requestFocus();
        mEtValidCode.setFocusable(true);
        mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_btn_shape));
        mTvGetValidCode.setTextColor(getResources().getColor(R.color.white));
        countDownTimer.start();
        mTvGetValidCode.setClickable(false);

        if (mForgetPassGetCodeController == null) {
            mForgetPassGetCodeController = new ForgetPassGetCodeController();
        }
        // The fragment registers itself as the callback, then passes the untrimmed phone text to
        // the controller.
        mForgetPassGetCodeController.setApiCallBack(this);
        mForgetPassGetCodeController.setParam(mEtPhoneNum.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views after the base class inflates the layout; the fields stay null until
        // this returns.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why onFail checks mBtnNext for null; the
        // countdown and the pending request are cancelled too so neither reaches the released
        // views. The countdown runs on while the screen is only paused.
        countDownTimer.cancel();
        ButterKnife.unbind(this);
        if (mForgetPassGetCodeController != null) {
            mForgetPassGetCodeController.cancelRequest();
        }
    }

    @Override
    public void onSuccess(UserForgotPasswordGetSmsCode userForgotPasswordGetSmsCode) {
        // Only a response whose isSuccess is true sets the flag. A false result shows a
        // code-failure toast, an error response shows its subMsg, and a null result shows a
        // load-failure toast. A result with neither part is ignored.
        if (userForgotPasswordGetSmsCode != null) {
            if (userForgotPasswordGetSmsCode.userForgotPasswordGetSmsCodeResponse != null) {
                if (userForgotPasswordGetSmsCode.userForgotPasswordGetSmsCodeResponse.isSuccess) {
                    isSuccess = true;
                } else {
                    ToastUtils.getInstance().showInfo(mBtnNext, R.string.valid_code_get_failed);
                }
            } else if (userForgotPasswordGetSmsCode.errorResponse != null) {
                ToastUtils.getInstance().showInfo(mBtnNext, userForgotPasswordGetSmsCode.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String msg) {
        if (mBtnNext != null) {
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.network_error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the class's simple name and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
