/*
 * Drives a phone registration screen. The user enters an 11-character phone number, requests a
 * 6-character SMS code, may type an invitation code, and must have the agreement toggle on before
 * the code is checked and the set-password screen opens. Text watchers and the agree toggle make
 * the get-code and next buttons clickable only while their length rules hold, and onClick repeats
 * those checks with toasts before any request. The fragment itself receives the get-code reply,
 * while a separate callback field receives the code-check reply and forwards phone, code and
 * invitation code in a Bundle. A 60-second countdown relabels the get-code button until it can be
 * pressed again.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.UserRegisterCheckCode;
import me.melrania.app.bean.UserRegisterGetSmsCode;
import me.melrania.app.controller.RegisterValidCodeController;
import me.melrania.app.controller.UserRegisterCheckCodeController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.ui.ProtocolActivity;
import me.melrania.app.ui.SetPasswordActivity;
import me.melrania.app.util.NetInfoUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

/**
 * 注册
 */

public class RegisterFragment extends BaseAbsFragment implements ApiCallBack<UserRegisterGetSmsCode> {


    /**
     * Filled by the ButterKnife binder in onCreateView and nulled by unbind in onDestroyView, so
     * these fields are valid only between those two calls.
     */
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;

    @Bind(R.id.et_valid_code)
    EditText mEtValidCode;

    @Bind(R.id.tv_get_valid_code)
    TextView mTvGetValidCode;

    @Bind(R.id.et_invitation_code)
    EditText mEtInvitationCode;

    /**
     * Declared as a TextView although it acts as the next button; its clickable flag and its
     * background are always switched together.
     */
    @Bind(R.id.btn_next)
    TextView mBtnNext;

    @Bind(R.id.iv_agree)
    ImageView mIvAgree;

    @Bind(R.id.tv_protocol)
    TextView mTvProtocol;

    /**
     * Scratch Bundle that is created lazily and cleared before each use, both for the protocol
     * screen's extras and for the set-password extras.
     */
    private Bundle mBundle;

    /**
     * Starts true, so the agreement counts as accepted until iv_agree is tapped; it is the third
     * condition for enabling next.
     */
    private boolean isAgree = true;

    public static RegisterFragment newInstance() {
        RegisterFragment registerFragment = new RegisterFragment();
        return registerFragment;
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
        setUpViewListener();
    }

    private void setUpViewListener() {

        // Re-evaluates the next button after every edit of the code. The same three-part test also
        // runs in the phone watcher and in the agree toggle, so all three copies must change
        // together.
        mEtValidCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: a phone of 12345678901 (11 characters) with the code 1234 (4) keeps
                // next grey and unclickable. Two more digits make the code 6 long and enable next,
                // as long as isAgree is true.
                if (mEtPhoneNum.getText().length() == 11 && mEtValidCode.getText().length() == 6
                        && isAgree) {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity() , R.drawable.btn_default_selector));
                    mBtnNext.setClickable(true);
                } else {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity() ,R.drawable.grey_btn_shape));
                    mBtnNext.setClickable(false);
                }
            }
        });

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Uses the untrimmed length, so spaces count here; checkPhoneInputValid trims
                // first and can still reject a value that this watcher accepted.
                if (s.toString().length() == 11) {
                    mTvGetValidCode.setClickable(true);
                    mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable
                            .btn_default_selector));
                } else {
                    mTvGetValidCode.setClickable(false);
                    mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable
                            .grey_btn_shape));
                }
                if (mEtPhoneNum.getText().length() == 11 && mEtValidCode.getText().length() == 6
                        && isAgree) {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity() , R.drawable.btn_default_selector));
                    mBtnNext.setClickable(true);
                } else {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity() ,R.drawable.grey_btn_shape));
                    mBtnNext.setClickable(false);
                }
            }
        });
    }

    private void setUpViewComponent() {
        // Colors characters 7 through 16 of agree_terms with the main app color. setSpan throws if
        // that string is shorter than 17 characters. With EXCLUSIVE_INCLUSIVE, text inserted at
        // the end of the range also takes the color.
        SpannableStringBuilder builder = new
                SpannableStringBuilder(getResources().getText(R.string.agree_terms));
        ForegroundColorSpan redSpan = new
                ForegroundColorSpan(getResources().getColor(R.color.app_main_color));
        builder.setSpan(redSpan, 7, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvProtocol.setText(builder);

        // Both buttons start unclickable; only the text watchers switch them on once the lengths
        // match.
        mBtnNext.setClickable(false);
        mTvGetValidCode.setClickable(false);
    }

    @OnClick({R.id.tv_protocol, R.id.tv_get_valid_code, R.id
            .btn_next, R.id.iv_agree})
    void onClick(View view) {
        // The Bundle is cleared on every click, so keys from an earlier action never reach the
        // next activity that is started.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.clear();
        switch (view.getId()) {
            case R.id.tv_get_valid_code: //获取验证码
                Utils.getInstance().hideSoftKeyboard(getActivity(), mEtValidCode);

                // Connectivity is checked before the input is validated, so without a network only
                // the network toast appears.
                if (!NetInfoUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.getInstance().showInfo(mBtnNext, R.string.network_error);
                    return;
                }

                // Besides returning the result, this stores the trimmed number in mPhoneNumber and
                // moves focus to the phone field on failure.
                boolean tel = checkPhoneInputValid();
                if (tel) {
                    getValidCode();
                }
                break;

            case R.id.btn_next: //下一步,验证验证码

                Utils.getInstance().hideSoftKeyboard(getActivity(), mEtValidCode);

                if (!NetInfoUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.getInstance().showInfo(mBtnNext, R.string.network_error);
                    return;
                }

                boolean phoneNum = checkPhoneInputValid();

                // The check short-circuits: when the phone check fails, the code is not validated,
                // so at most one toast appears.
                if (!phoneNum || !checkPhoneCodeInputValid()) {
                    return;
                }

                // With the agreement off, a toast asks the user to read and accept the service
                // agreement first, and nothing is sent.
                if (isAgree) {
                    // The controller is created once and reused. Each tap sets the callback and
                    // then passes the raw, untrimmed texts of all three fields.
                    if (mUserRegisterCheckCodeController == null) {
                        mUserRegisterCheckCodeController = new UserRegisterCheckCodeController();
                    }

                    mUserRegisterCheckCodeController.setApiCallBack(checkValidCodeCallBack);
                    mUserRegisterCheckCodeController.setParams(mEtPhoneNum
                                    .getText().toString(),
                            mEtValidCode.getText().toString(),
                            mEtInvitationCode.getText().toString());
                } else {
                    ToastUtils.getInstance().showInfo(mBtnNext,"请先阅读并同意悦唱服务协议");
                }

                break;
            case R.id.iv_agree: //同意协议
                // Flips the flag, swaps the icon and reruns the next-button test, so turning the
                // agreement off greys next even when the input is valid.
                isAgree = !isAgree;
                mIvAgree.setImageResource(!isAgree ?  R.mipmap.ic_disagree : R.mipmap.ic_agree);

                if (mEtPhoneNum.getText().length() == 11 && mEtValidCode.getText().length() == 6
                        && isAgree) {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity() , R.drawable.btn_default_selector));
                    mBtnNext.setClickable(true);
                } else {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity() ,R.drawable.grey_btn_shape));
                    mBtnNext.setClickable(false);
                }


                break;
            case R.id.tv_protocol: //查看协议
                // ProtocolActivity receives the agreement address under the key rul.
                mBundle.putString("rul", "http://comm.example/agreement");
                Utils.getInstance().startNewActivity(ProtocolActivity.class, mBundle);
                break;
        }

    }

    /**
     * Hold the trimmed values last seen by the two validators; they are written only as a side
     * effect of validation.
     */
    private String mPhoneNumber = "";
    private String mValidCode = "";


    /**
     * Returns false, with a toast and focus on the code field, when the trimmed code is empty or
     * is not exactly 6 characters. For example, " 123456 " passes, while "12345" gets the
     * correct-code message.
     */
    private boolean checkPhoneCodeInputValid() {
        mValidCode = mEtValidCode.getText().toString().trim();
        if (StringUtils.isEmpty(mValidCode)) {
            mEtValidCode.requestFocus();
            mEtValidCode.setFocusable(true);
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.pls_input_code);
            return false;
        } else if (mValidCode.length() != 6) {
            mEtValidCode.requestFocus();
            mEtValidCode.setFocusable(true);
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.pls_input_correct_code);
            return false;
        }
        return true;
    }

    /**
     * The phone check follows the same pattern: an empty value gets the enter-phone toast, and any
     * other trimmed length than 11 gets the 11-digit toast.
     */
    private boolean checkPhoneInputValid() {
        mPhoneNumber = mEtPhoneNum.getText().toString().trim();

        if (StringUtils.isEmpty(mPhoneNumber)) {
            mEtPhoneNum.requestFocus();
            mEtPhoneNum.setFocusable(true);
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.pls_input_tel);
            return false;
        } else if (mPhoneNumber.length() != 11) {
            mEtPhoneNum.requestFocus();
            mEtPhoneNum.setFocusable(true);
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.pls_input_11_tel);
            return false;
        }
        return true;
    }

    /**
     * Greys and locks the get-code button and starts the countdown before the controller receives
     * the number. The button stays locked for the full 60 seconds whether or not the request
     * succeeds.
     */
    private void getValidCode() {
        mEtValidCode.requestFocus();
        mEtValidCode.setFocusable(true);

        // 验证码按钮不可点
        mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable
                .grey_btn_shape));
        mTvGetValidCode.setTextColor(getResources().getColor(R.color.white));

        countDownTimer.start();
        mTvGetValidCode.setClickable(false);
        if (mRegisterValidCodeController == null) {
            mRegisterValidCodeController = new RegisterValidCodeController();
        }
        // The fragment itself is the callback, so the reply arrives in this class's onSuccess or
        // onFail.
        mRegisterValidCodeController.setApiCallBack(this);

        // Unlike the code check, this call passes the trimmed phone number.
        mRegisterValidCodeController.setParams(mEtPhoneNum.getText().toString().trim());
    }


    /**
     * Runs for 60 000 ms with a tick every 1 000 ms, and onTick shows whole seconds left. For
     * example, 59 500 ms shows 59s before the retry suffix. onFinish restores the label,
     * clickability and default background.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetValidCode.setText((millisUntilFinished / 1000) + "s" + "后重试");
        }

        @Override
        public void onFinish() {
            mTvGetValidCode.setClickable(true);
            mTvGetValidCode.setText(R.string.require_code);
            mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable
                    .btn_default_selector));
        }
    };

    private UserRegisterCheckCodeController mUserRegisterCheckCodeController;


    /**
     * A separate field is needed because the fragment already implements ApiCallBack for the
     * SMS-code type; this one handles the code-check reply.
     */
    private ApiCallBack<UserRegisterCheckCode> checkValidCodeCallBack =
            new ApiCallBack<UserRegisterCheckCode>() {
                @Override
                public void onSuccess(UserRegisterCheckCode userRegisterCheckCode) {
                    // A response with isSuccess true opens SetPasswordActivity, and isSuccess
                    // false toasts register_failed. An errorResponse shows its subMsg, and a null
                    // reply toasts failed_to_load_data. If both response and errorResponse are
                    // null, nothing is shown.
                    if (userRegisterCheckCode != null) {
                        if (userRegisterCheckCode.userRegisterCheckCodeResponse != null) {
                            if (userRegisterCheckCode.userRegisterCheckCodeResponse.isSuccess) {
                                if (mBundle == null) {
                                    mBundle = new Bundle();
                                }
                                mBundle.clear();
                                // The extras are read from the views when the reply arrives,
                                // untrimmed, rather than taken from mPhoneNumber or mValidCode.
                                mBundle.putString("type", "设置密码");
                                mBundle.putString("phone", mEtPhoneNum.getText().toString());
                                mBundle.putString("valid_code", mEtValidCode.getText().toString());
                                mBundle.putString("REFEREE", mEtInvitationCode.getText().toString());
                                Utils.getInstance().startNewActivity(SetPasswordActivity.class, mBundle);
                            } else {
                                ToastUtils.getInstance().showInfo(mBtnNext, R.string.register_failed);
                            }
                        } else if (userRegisterCheckCode.errorResponse != null) {
                            ToastUtils.getInstance().showInfo(mBtnNext, userRegisterCheckCode
                                    .errorResponse.subMsg);
                        }
                    } else {
                        ToastUtils.getInstance().showInfo(mBtnNext, R.string.failed_to_load_data);
                    }
                }

                @Override
                public void onFail(String error) {
                    // mBtnNext is null after unbind, so a failure that arrives once the views are
                    // gone shows no toast.
                    if (mBtnNext != null) {
                        ToastUtils.getInstance().showInfo(mBtnNext, error);
                    }
                }
            };

    private RegisterValidCodeController mRegisterValidCodeController;

    @Override
    public void onSuccess(UserRegisterGetSmsCode userRegisterGetSmsCode) {
        // A response with isSuccess false shows nothing; only success, an errorResponse or a null
        // reply produces a toast.
        if (userRegisterGetSmsCode != null) {
            if (userRegisterGetSmsCode.userRegisterGetSmsCodeResponse != null) {
                if (userRegisterGetSmsCode.userRegisterGetSmsCodeResponse.isSuccess) {
                    ToastUtils.getInstance().showInfo(mBtnNext, R.string.valid_code_get_success);
                }
            } else if (userRegisterGetSmsCode.errorResponse != null) {
                ToastUtils.getInstance().showInfo(mBtnNext, userRegisterGetSmsCode.errorResponse
                        .subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mBtnNext, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        if (mBtnNext != null) {
            ToastUtils.getInstance().showInfo(mBtnNext, error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getFragmentResourceId. Binding must follow
        // immediately so the fields are set before onActivityCreated uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null. The countdown and pending requests are cancelled
        // so their callbacks stop touching the views; the countdown runs on while only paused.
        countDownTimer.cancel();
        ButterKnife.unbind(this);
        if (mRegisterValidCodeController != null) {
            mRegisterValidCodeController.cancelRequest();
        }

        if (mUserRegisterCheckCodeController != null) {
            mUserRegisterCheckCodeController.cancelRequest();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, and both are keyed by the class's
        // simple name so the tracked page names match.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this.getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this.getActivity());
    }

}
