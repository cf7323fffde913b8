/*
 * Picks a birthday on a date wheel and saves it to the server through ModifyUserInfoController.
 * The wheel starts at the user's stored birthday when it parses, and otherwise at 1 January 1990.
 * Confirming sends only the birthday. On a successful reply, the same yyyy-MM-dd value is posted
 * on EventBus as a ModifyinfoParam of type BIRTHDAY, and the page closes. Server errors and
 * network failures leave the page open and show a toast.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.melrania.app.R;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.UserInfoModify;
import me.melrania.app.controller.ModifyUserInfoController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ModifyinfoParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.datepick.ScreenInfo;
import me.melrania.app.view.datepick.WheelMain;

import org.simple.eventbus.EventBus;

/**
 * 选择生日（"data"为当前用户），保存后通知资料页（ModifyinfoParam 出生日期）
 */
public class SelectBirthdayActivity extends AppCompatActivity implements View.OnClickListener,
        ApiCallBack<UserInfoModify> {

    private WheelMain mWheelMain;
    private ModifyUserInfoController mModifyUserInfoController;
    /**
     * yyyy-MM-dd
     */
    private String mBirthday;
    private View mTvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timepicker);
        mWheelMain = new WheelMain(getWindow().getDecorView(), false);
        mWheelMain.screenheight = new ScreenInfo(this).getHeight();
        // 默认1990年1月1日，已填过生日则从生日开始
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January. The later get(Calendar.MONTH)
        // passes the month to the wheel in that same zero-based form.
        calendar.set(1990, 0, 1);
        CarefullyChosenUser user = getIntent().getParcelableExtra("data");
        if (user != null && StringUtils.notEmpty(user.birthday)) {
            try {
                // For example, "1995-06-20" gives year 1995, MONTH 5 and day 20. An unparsable
                // string only logs the exception and keeps the 1990 default.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(user.birthday));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mWheelMain.initDateTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        mTvOk = findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // Kept in a field so that onSuccess posts exactly the value that was submitted; a
            // second confirm before the reply arrives overwrites it.
            mBirthday = mWheelMain.getTime();
            if (mModifyUserInfoController == null) {
                mModifyUserInfoController = new ModifyUserInfoController();
                mModifyUserInfoController.setApiCallBack(this);
            }
            CustomProgressDialog.showProgressDialog(this, "正在提交数据...");
            // 只修改生日，其余字段传null
            mModifyUserInfoController.setParams(null, null, mBirthday, null, null, null, null,
                    null, null, null, null, null);
        } else {
            // Any other clicked view, which here can only be tv_cancel, closes the page without
            // saving.
            finish();
        }
    }

    @Override
    public void onSuccess(UserInfoModify userInfoModify) {
        CustomProgressDialog.dismissProgressDialog();
        // Success requires the returned userPersonalData, not just a non-null response object.
        if (userInfoModify != null && userInfoModify.userModifyInfoResponse != null
                && userInfoModify.userModifyInfoResponse.userPersonalData != null) {
            ModifyinfoParam param = new ModifyinfoParam();
            param.type = ModifyinfoParam.BIRTHDAY;
            param.content = mBirthday;
            EventBus.getDefault().post(param);
            finish();
        } else if (userInfoModify != null && userInfoModify.errorResponse != null) {
            ToastUtils.getInstance().showInfo(mTvOk, userInfoModify.errorResponse.subMsg);
        } else {
            ToastUtils.getInstance().showInfo(mTvOk, "修改信息失败，请稍后重试");
        }
    }

    @Override
    public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        ToastUtils.getInstance().showInfo(mTvOk, R.string.network_error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mModifyUserInfoController != null) {
            mModifyUserInfoController.cancelRequest();
        }
    }
}
