package me.melrania.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import me.melrania.app.R;
import me.melrania.app.app.CustomApplication;
import me.melrania.app.bean.User;
import me.melrania.app.bean.UserLogin;
import me.melrania.app.bean.response.GetLoginPasswordResponse;
import me.melrania.app.controller.LoginController;
import me.melrania.app.controller.ValidCodeController;
import me.melrania.app.fragment.ForgetPassStepFirstFragment;
import me.melrania.app.fragment.RegisterFragment;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.UserLoginParam;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.CustomProgressDialog;

import org.simple.eventbus.EventBus;

/**
 * 登录：手机号+密码，成功后保存用户信息并回到首页（首页据"login_success"登录环信）
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ApiCallBack<UserLogin> {

    private EditText mEtPhone;
    private EditText mEtPassword;
    private LoginController mLoginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.tv_get_valid_code).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                String phone = mEtPhone.getText().toString().trim();
                String password = mEtPassword.getText().toString();
                if (phone.length() != 11) {
                    ToastUtils.getInstance().showInfo(mEtPhone, R.string.pls_input_11_tel);
                } else if (StringUtils.isEmpty(password)) {
                    ToastUtils.getInstance().showInfo(mEtPhone, "请输入密码");
                } else {
                    if (mLoginController == null) {
                        mLoginController = new LoginController();
                        mLoginController.setApiCallBack(this);
                    }
                    CustomProgressDialog.showProgressDialog(this, "正在登录...");
                    mLoginController.setParam(phone, password);
                }
                break;
            case R.id.tv_register:
                ContainerActivity.start("注册", RegisterFragment.class, null);
                break;
            case R.id.tv_forget_password:
                ContainerActivity.start("忘记密码", ForgetPassStepFirstFragment.class, null);
                break;
            case R.id.tv_get_valid_code:
                // 短信发来的登录密码（验证码）填进密码框即可登录
                if (mEtPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.getInstance().showInfo(mEtPhone, R.string.pls_input_11_tel);
                    break;
                }
                ValidCodeController validCodeController = new ValidCodeController();
                validCodeController.setApiCallBack(new ApiCallBack<GetLoginPasswordResponse>() {
                    @Override
                    public void onSuccess(GetLoginPasswordResponse response) {
                        ToastUtils.getInstance().showInfo(mEtPhone, response.errorResponse != null
                                ? response.errorResponse.subMsg : "登录密码已通过短信发送");
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.getInstance().showInfo(mEtPhone, R.string.network_error);
                    }
                });
                validCodeController.setParams(mEtPhone.getText().toString().trim());
                validCodeController.loadData();
                break;
        }
    }

    @Override
    public void onSuccess(UserLogin userLogin) {
        CustomProgressDialog.dismissProgressDialog();
        if (userLogin != null && userLogin.userLoginResponse != null && userLogin.userLoginResponse.user != null) {
            User user = userLogin.userLoginResponse.user;
            // 退出登录时清空的就是这些
            SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
            prefs.putInt("token", user.id);
            prefs.putString("phone", user.phone);
            prefs.putString("hxUserName", user.hxUsername);
            prefs.putString("hxPassword", user.hxPassword);
            prefs.putString("userName", user.nickName);
            prefs.putInt("userGender", user.gender);
            prefs.putString("userHeadImage", user.headImageUrl);
            prefs.putString("userAvatar", user.headImageUrl);
            if (StringUtils.notEmpty(user.nickName)) {
                CustomApplication.currentUserNick = user.nickName;
            }
            // 已打开的首页提示登录成功；新的首页带着login_success登录环信
            UserLoginParam param = new UserLoginParam();
            param.id = user.id;
            EventBus.getDefault().post(param);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("login_success", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (userLogin != null && userLogin.errorResponse != null) {
            ToastUtils.getInstance().showInfo(mEtPhone, userLogin.errorResponse.subMsg);
        } else {
            ToastUtils.getInstance().showInfo(mEtPhone, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String msg) {
        CustomProgressDialog.dismissProgressDialog();
        ToastUtils.getInstance().showInfo(mEtPhone, R.string.network_error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginController != null) {
            mLoginController.cancelRequest();
        }
    }
}
