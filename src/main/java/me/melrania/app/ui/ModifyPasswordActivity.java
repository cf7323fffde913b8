/*
 * Changes the user's password from three fields. On submit, the code checks that the old password
 * is present, that the new one fits the allowed pattern and that the confirmation matches. It then
 * shows a progress dialog and passes both passwords to a controller that is created once and
 * reused. The activity is that controller's callback, so onSuccess and onFail close the dialog and
 * report the outcome. onDestroy cancels any request still pending.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import me.melrania.app.R;
import me.melrania.app.bean.UserModifyPassword;
import me.melrania.app.controller.UserModifyPasswordController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.CustomProgressDialog;

/**
 * 修改密码：原密码 + 两次新密码（规则同设置密码）
 */
public class ModifyPasswordActivity extends AppCompatActivity implements ApiCallBack<UserModifyPassword> {

    private EditText mEtOldPassword;
    private EditText mEtNewPassword;
    private EditText mEtConfirmPassword;
    private UserModifyPasswordController mUserModifyPasswordController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtOldPassword = (EditText) findViewById(R.id.et_old_password);
        mEtNewPassword = (EditText) findViewById(R.id.et_new_password);
        mEtConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = mEtOldPassword.getText().toString();
                String newPassword = mEtNewPassword.getText().toString();
                if (StringUtils.isEmpty(oldPassword)) {
                    ToastUtils.getInstance().showInfo(mEtOldPassword, "请输入原密码");
                } else if (!newPassword.matches("^[A-Za-z0-9_]{6,16}$")) {
                    ToastUtils.getInstance().showInfo(mEtOldPassword, "亲,密码最少6位最多16位,且为数字或字母或下划线组合");
                } else if (!newPassword.equals(mEtConfirmPassword.getText().toString())) {
                    ToastUtils.getInstance().showInfo(mEtOldPassword, "两次输入的新密码不一致");
                } else {
                    // The controller is built on the first submit that passes validation. Later
                    // submits reuse it and its callback registration.
                    if (mUserModifyPasswordController == null) {
                        mUserModifyPasswordController = new UserModifyPasswordController();
                        mUserModifyPasswordController.setApiCallBack(ModifyPasswordActivity.this);
                    }
                    // The dialog is shown before the request parameters are set, so the callbacks
                    // always have a dialog to dismiss.
                    CustomProgressDialog.showProgressDialog(ModifyPasswordActivity.this, "正在提交数据...");
                    mUserModifyPasswordController.setParams(oldPassword, newPassword);
                }
            }
        });
    }

    @Override
    public void onSuccess(UserModifyPassword result) {
        CustomProgressDialog.dismissProgressDialog();
        // Success needs a non-null response with isSuccess true, and only then does the screen
        // close. Otherwise the server's subMsg is shown when an error response exists. A generic
        // failure string is shown when neither is present.
        if (result != null && result.userModifyPasswordResponse != null && result.userModifyPasswordResponse.isSuccess) {
            ToastUtils.getInstance().showInfo(mEtOldPassword, "密码修改成功");
            finish();
        } else if (result != null && result.errorResponse != null) {
            ToastUtils.getInstance().showInfo(mEtOldPassword, result.errorResponse.subMsg);
        } else {
            ToastUtils.getInstance().showInfo(mEtOldPassword, R.string.change_pass_failed);
        }
    }

    @Override
    public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        ToastUtils.getInstance().showInfo(mEtOldPassword, R.string.network_error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if no submit ever passed validation.
        if (mUserModifyPasswordController != null) {
            mUserModifyPasswordController.cancelRequest();
        }
    }
}
