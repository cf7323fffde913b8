/*
 * Shows a bottom popup with options to change the head image, change the background, or cancel.
 * Choosing one of the first two posts a FileSelectWayParam whose way is "head_img" or "BG" to the
 * default EventBus, then dismisses. The window dims the activity while in use, and its dismiss
 * listener restores full opacity.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.param.FileSelectWayParam;

import org.simple.eventbus.EventBus;

public class ChangeBgWindow extends PopupWindow implements View.OnClickListener {
    private TextView mTvChangeHead;
    private TextView mTvChangeBg;
    private TextView mTvCancel;
    private View view;
    private Activity context;
    /**
     * Created on the first click and reused afterwards, so every post sends this same object with
     * only way overwritten.
     */
    private FileSelectWayParam mParam;

    @SuppressWarnings("deprecation")
    public ChangeBgWindow(final Activity context) {
        this.context = context;
        View view = View.inflate(context, R.layout.pop_modift_img, null);
        initViews(view);

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // The activity is dimmed to 0.7 as soon as the window is built, before it is shown;
        // showPopWindow later sets 0.5.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable());

        this.setOutsideTouchable(true);
        //设置窗口显示的动画效果  
        this.setAnimationStyle(R.style.pw_share_anim_style);
        // Runs on each dismissal, whether from a click, an outside touch or the toggle in
        // showPopWindow, and resets the activity alpha to 1.
        this.setOnDismissListener(new OnDismissListener(){
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    private void initViews(View view) {
        mTvChangeHead = (TextView) view.findViewById(R.id.tv_change_head_img);
        mTvChangeBg = (TextView) view.findViewById(R.id.tv_change_bg);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvChangeHead.setOnClickListener(this);
        mTvChangeBg.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The param is only built on a click, so it is null until the user first taps an option.
        if(mParam == null){
            mParam = new FileSelectWayParam();
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_change_head_img:
                mParam.way = "head_img";
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_change_bg:
                mParam.way = "BG";
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
        }
    }

    public void showPopWindow(View view) {
        this.view = view;
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Alpha is set to 0.5 before the check, so when the window is already showing, the dismiss
        // below runs the listener and sets it back to 1.
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }

}
