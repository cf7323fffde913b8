/*
 * Final step of two flows, chosen by the "type" argument: registration and password reset. Phone,
 * verification code and referee arrive as newInstance arguments and are read in onCreate. The next
 * button is enabled once the text reaches six characters. On a tap, the password is checked
 * against a 6 to 16 character pattern of letters, digits and underscore, URL-encoded as UTF-8, and
 * given to the controller for the current flow. Results arrive in one of two callback fields: a
 * successful registration stores the user id and phone and opens the user-info screen, and a
 * successful reset opens login.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.UserForgotPasswordModify;
import me.melrania.app.bean.UserRegister;
import me.melrania.app.controller.UserForgotPasswordModifyController;
import me.melrania.app.controller.UserRegisterController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.ui.LoginActivity;
import me.melrania.app.ui.RegisterUserInfoActivity;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

/**
 * @Description: 设置密码
 */
public class SetPasswordFragment extends BaseAbsFragment {

    /**
     * onClick compares mType against these two values with equals; any other type makes the next
     * button do nothing after validation.
     */
    public static final String REGISTER_SET_PASS = "设置密码";
    public static final String FORGET_PASS = "忘记密码";

    private String mType;

    private String mPhone;

    private String mCode;

    private String mReferee;

    private Bundle mBundle;

    @Bind(R.id.et_password)
    EditText mEtPassword;

    @Bind(R.id.iv_show_password)
    ImageView mIvShowPassword;

    /**
     * Starts false, so the field begins masked; each tap on the icon flips it.
     */
    private boolean isShowPass;

    @Bind(R.id.btn_next)
    TextView mBtnNext;

    // 标志第一次任意输入密码
    private boolean isFirstLowSix = true;

    // 设置密码成功, 注册
    private UserRegisterController mUserRegisterController;

    // 忘记密码,修改密码
    private UserForgotPasswordModifyController mUserForgotPasswordModifyController;

    /**
     * The bundle keys must match the ones onCreate reads back: "type", "phone", "valid_code" and
     * "REFEREE".
     */
    public static SetPasswordFragment newInstance(String type, String phone, String validCode, String referee) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("phone", phone);
        bundle.putString("valid_code", validCode);
        bundle.putString("REFEREE", referee);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four fields stay null; mType then matches neither flow.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mPhone = getArguments().getString("phone");
            mCode = getArguments().getString("valid_code");
            mReferee = getArguments().getString("REFEREE");
        }
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.fragment_set_passwd;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The @Bind fields are filled in onCreateView, which runs before this, so the listeners
        // below can use them.
        super.onActivityCreated(savedInstanceState);
        setUpViewListener();
        setUpViewComponent();
    }

    private void setUpViewListener() {
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "abc12" has length 5, so the button turns grey and unclickable;
                // "abc123" enables it. Only the length is counted here, so "abc 12" enables the
                // button but later fails checkPassWord and shows the toast.
                if (s.toString().length() < 6) {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.grey_btn_shape));
                    mBtnNext.setClickable(false);
                } else {
                    mBtnNext.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.btn_default_selector));
                    mBtnNext.setClickable(true);
                }
            }
        });
    }

    private void setUpViewComponent() {

        // The field starts empty and afterTextChanged has not run yet, so the button is disabled
        // by hand.
        mBtnNext.setClickable(false);

    }

    /**
     * One handler serves both views; the bundle is cleared on every tap before the view id is
     * checked.
     */
    @OnClick({R.id.iv_show_password, R.id.btn_next})
    void onClick(View view) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.clear();

        switch (view.getId()) {
            case R.id.iv_show_password:
                isShowPass = !isShowPass;
                mIvShowPassword.setImageResource(isShowPass ? R.mipmap.ic_hide_pass : R.mipmap.ic_show_pass);
                mEtPassword.setInputType(isShowPass ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the caret, so it is put back after the last
                // character.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
            case R.id.btn_next:
                if (checkPassWord()) {
                    // Calling equals on the constant keeps a null mType from throwing; it simply
                    // matches neither branch.
                    if (REGISTER_SET_PASS.equals(mType)) {
                        // 注册
                        if (mUserRegisterController == null) {
                            mUserRegisterController = new UserRegisterController();
                        }
                        mUserRegisterController.setApiCallBack(userRegisterApiCallBack);
                        try {
                            // For input that passed checkPassWord, neither trim nor encoding
                            // changes the text, because URLEncoder keeps letters, digits and
                            // underscore as they are; "pass_123" is sent as "pass_123".
                            String s = URLEncoder.encode(mEtPassword.getText().toString().trim(), "UTF-8");
                            mUserRegisterController.setParams(mPhone, mCode, mReferee, s);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (FORGET_PASS.equals(mType)) {
                        // 忘记密码
                        if (mUserForgotPasswordModifyController == null) {
                            mUserForgotPasswordModifyController = new UserForgotPasswordModifyController();
                        }
                        mUserForgotPasswordModifyController.setApiCallBack(userForgotPasswordModifyApiCallBack);
                        try {
                            String s = URLEncoder.encode(mEtPassword.getText().toString().trim(), "UTF-8");
                            mUserForgotPasswordModifyController.setParam(mPhone, mCode, s);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Covers any text that fails the pattern, including spaces or symbols in a
                    // string long enough to enable the button.
                    ToastUtils.getInstance().showInfo(mBtnNext, "亲,密码最少6位最多16位,且为数字或字母或下划线组合");
                }
                break;
            default:
                break;
        }
    }

    private boolean checkPassWord() {
        // The anchors plus matches() require the whole text to fit, so a single disallowed
        // character anywhere fails it; 17 or more characters also fail.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9_]{6,16}$");
        Matcher matcher = pattern.matcher(mEtPassword.getText().toString());
        return matcher.matches();
    }

    /**
     * 设置密码成功, 注册
     */
    private ApiCallBack<UserRegister> userRegisterApiCallBack = new ApiCallBack<UserRegister>() {
        @Override
        public void onSuccess(UserRegister userRegister) {
            if (userRegister != null) {
                if (userRegister.userRegisterResponse != null) {
                    if (userRegister.userRegisterResponse.user != null) {
                        // The registered user's id is saved under the "token" key, together with
                        // the phone number from the arguments.
                        mSharedPreferencesHelper.putInt("token", userRegister.userRegisterResponse.user.id);
                        mSharedPreferencesHelper.putString("phone", mPhone);
                        Utils.getInstance().startNewActivity(RegisterUserInfoActivity.class);
                    }
                } else if (userRegister.errorResponse != null) {
                    // The server's subMsg is shown as it comes, with no empty check, unlike the
                    // topic list's error path.
                    ToastUtils.getInstance().showInfo(mEtPassword, userRegister.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mBtnNext, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            ToastUtils.getInstance().showInfo(mBtnNext, error);
        }
    };

    /**
     * 忘记密码,修改密码
     */
    private ApiCallBack<UserForgotPasswordModify> userForgotPasswordModifyApiCallBack = new ApiCallBack<UserForgotPasswordModify>() {
        @Override
        public void onSuccess(UserForgotPasswordModify userForgotPasswordModify) {
            if (userForgotPasswordModify != null) {
                if (userForgotPasswordModify.userForgotPasswordModifyResponse != null) {
                    // A response that arrives but reports isSuccess false shows change_pass_failed
                    // and keeps the user on this screen.
                    if (userForgotPasswordModify.userForgotPasswordModifyResponse.isSuccess) {
                        // 返回登录界面
                        Utils.getInstance().startNewActivity(LoginActivity.class);
                    } else {
                        ToastUtils.getInstance().showInfo(mBtnNext, R.string.change_pass_failed);
                    }
                } else if (userForgotPasswordModify.errorResponse != null) {
                    ToastUtils.getInstance().showInfo(mBtnNext, userForgotPasswordModify.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mBtnNext, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            ToastUtils.getInstance().showInfo(mBtnNext, error);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the pending register or reset request is then
        // cancelled.
        ButterKnife.unbind(this);
        if (mUserForgotPasswordModifyController != null) {
            mUserForgotPasswordModifyController.cancelRequest();
        }
        if (mUserRegisterController != null) {
            mUserRegisterController.cancelRequest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Filling the @Bind fields here, on the root view from the base class, is what lets
        // onActivityCreated attach listeners to them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name, so the page's visible
        // time is tracked.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
