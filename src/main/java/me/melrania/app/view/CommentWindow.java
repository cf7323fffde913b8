/*
 * Lets the user type a comment on a dynamic and send it through a DynamicCommentController, with
 * this window registered as the controller's callback. Send disables the button and hands the
 * dynamic id and text to the controller, whose results arrive in onSuccess or onFail and are
 * reported with a toast. A successful comment is posted to the default EventBus as a
 * DynamicCommentSuccessParam, then the field is cleared and the window dismissed. The soft
 * keyboard is shown after the popup opens and hidden after it closes, each through a Handler post.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.bean.DynamicCommentAdd;
import me.melrania.app.controller.DynamicCommentController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.DynamicCommentSuccessParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;

public class CommentWindow extends PopupWindow implements View.OnClickListener, ApiCallBack<DynamicCommentAdd> {
    private EditText mEtCommentContent;
    private TextView mTvSend;
    private View view;
    private Activity context;
    private int mDynamicId;
    private int mBeenCommentUserId;
    /**
     * Anchor for the success and failure toasts; the other error toasts are anchored on the edit
     * text.
     */
    private View mView;

    @SuppressWarnings("deprecation")
    private DynamicCommentController mDynamicCommentController;
    public CommentWindow(final Activity context, int dynamicId, int beenCommentUserId, View mview) {
        this.context = context;
        this.mDynamicId = dynamicId;
        this.mBeenCommentUserId = beenCommentUserId;
        this.mView = mview;

        if (mDynamicCommentController == null) {
            mDynamicCommentController = new DynamicCommentController();
        }
        // The callback is registered at construction, so any request started from onClick reports
        // back to this window.
        mDynamicCommentController.setApiCallBack(this);

        View view = View.inflate(context, R.layout.pop_comment, null);
        initViews(view);

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable());

        this.setOutsideTouchable(true);

        //---for edittext---
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // ADJUST_RESIZE lets the popup's layout resize when the keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //pop窗口消失后，隐藏键盘
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Utils.getInstance().hideSoftKeyboard(context, mEtCommentContent);
                    }
                }, 0);

                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    private void initViews(View view) {
        mTvSend = (TextView) view.findViewById(R.id.tv_send);
        mEtCommentContent = (EditText) view.findViewById(R.id.et_comment_content);
        // Focus is requested up front so the keyboard opened in showPopWindow targets this field.
        mEtCommentContent.requestFocus();

        mTvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_send:
                // The button is disabled before the text check so a second tap cannot send twice;
                // it is re-enabled for empty text here and in the callbacks below.
                mTvSend.setEnabled(false);
                if (StringUtils.notEmpty(mEtCommentContent.getText().toString())) {
                    if (mDynamicCommentController == null) {
                        mDynamicCommentController = new DynamicCommentController();
                        mDynamicCommentController.setApiCallBack(this);
                    }
                    mDynamicCommentController.setParams(mDynamicId, mEtCommentContent.getText().toString(), 0);
                } else {
                    mTvSend.setEnabled(true);
                }
                break;
        }
    }

    public void showPopWindow(View view) {
        this.view = view;
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The keyboard is opened in a posted runnable so it runs after showAtLocation has
            // attached the popup.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Utils.getInstance().showSoftKeyboard(context, mEtCommentContent);
                }
            }, 0);
        } else {
            dismiss();
        }
    }

    /**
     * 请求回调
     *
     * @param dynamicCommentAdd
     */
    @Override
    public void onSuccess(DynamicCommentAdd dynamicCommentAdd) {
        // Three outcomes: no result at all; a result with no dynamicCommentAddResponse, which is
        // handled as an error response; and a response whose isSuccess flag decides success.
        if (dynamicCommentAdd != null) {
            if (dynamicCommentAdd.dynamicCommentAddResponse != null) {
                if (dynamicCommentAdd.dynamicCommentAddResponse.isSuccess) {
                    ToastUtils.getInstance().showInfo(mView, "评论成功");
                    mTvSend.setEnabled(true);

                    DynamicCommentSuccessParam param = new DynamicCommentSuccessParam();
                    param.type = 0;
                    // The text is read before setText clears the field, so the posted param
                    // carries what was sent.
                    param.content = mEtCommentContent.getText().toString().trim();
                    EventBus.getDefault().post(param);

                    mEtCommentContent.setText("");
                    mEtCommentContent.setHint("想对她说点什么吗");

                    dismiss();
                } else {
                    ToastUtils.getInstance().showInfo(mView, "评论失败");
                    dismiss();

                }
            } else {
                // A missing response shows the error's subMsg when StringUtils.notEmpty accepts
                // it, then re-enables send and keeps the typed text for a retry.
                if (StringUtils.notEmpty(dynamicCommentAdd.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mEtCommentContent, dynamicCommentAdd.errorResponse.subMsg);
                }
                mTvSend.setEnabled(true);

            }

        } else {
            mTvSend.setEnabled(true);
            ToastUtils.getInstance().showInfo(mEtCommentContent, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String info) {
        // A failure reported through onFail also re-enables send; the toast is shown only while
        // the edit text exists.
        mTvSend.setEnabled(true);
        if (mEtCommentContent != null) {
            ToastUtils.getInstance().showInfo(mEtCommentContent, R.string.network_error);
        }
    }
}
