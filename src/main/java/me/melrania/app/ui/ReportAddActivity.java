/*
 * Lets the user report another user. On submit, the checked reason and the typed text go to
 * ReportAddController, whose result comes back to this activity through ApiCallBack. A progress
 * dialog is shown on submit and dismissed in both onSuccess and onFail, and onDestroy cancels the
 * controller's request if a controller was ever created.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.melrania.app.R;
import me.melrania.app.bean.ReportAdd;
import me.melrania.app.controller.ReportAddController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.CustomProgressDialog;

/**
 * 举报用户（"id"为被举报的用户）
 */
public class ReportAddActivity extends AppCompatActivity implements ApiCallBack<ReportAdd> {

    private EditText mEtContent;
    /**
     * Created on the first submit only, so repeated taps reuse one controller bound to this
     * activity as its callback.
     */
    private ReportAddController mReportAddController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_add);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioGroup rgReason = (RadioGroup) findViewById(R.id.rg_reason);
                // The reason sent is the visible label of the checked radio button, not its id or
                // its position.
                String reason = ((RadioButton) findViewById(rgReason.getCheckedRadioButtonId())).getText().toString();
                if (mReportAddController == null) {
                    mReportAddController = new ReportAddController();
                    mReportAddController.setApiCallBack(ReportAddActivity.this);
                }
                CustomProgressDialog.showProgressDialog(ReportAddActivity.this, "正在提交数据...");
                // Sends the trimmed report text, the fixed target kind USER, the reported user's
                // id from the "id" extra (0 when absent) and the reason label.
                mReportAddController.setParams(mEtContent.getText().toString().trim(), "USER",
                        getIntent().getIntExtra("id", 0), reason, "");
            }
        });
    }

    @Override
    public void onSuccess(ReportAdd reportAdd) {
        CustomProgressDialog.dismissProgressDialog();
        // Only an explicit isSuccess flag closes the page. A server error shows its subMsg and
        // keeps the form open for another try, and any other reply shows a generic failure toast.
        if (reportAdd != null && reportAdd.reportAddResponse != null && reportAdd.reportAddResponse.isSuccess) {
            ToastUtils.getInstance().showInfo(mEtContent, "举报成功，我们会尽快处理");
            finish();
        } else if (reportAdd != null && reportAdd.errorResponse != null) {
            ToastUtils.getInstance().showInfo(mEtContent, reportAdd.errorResponse.subMsg);
        } else {
            ToastUtils.getInstance().showInfo(mEtContent, "举报失败，请稍后重试");
        }
    }

    @Override
    public void onFail(String msg) {
        CustomProgressDialog.dismissProgressDialog();
        ToastUtils.getInstance().showInfo(mEtContent, R.string.network_error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReportAddController != null) {
            mReportAddController.cancelRequest();
        }
    }
}
