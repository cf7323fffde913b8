/*
 * Bottom filter sheet offering four detail types and a cancel row. Each type row writes its index,
 * 0 to 3, into a single DetailTypeParam, posts it on the default EventBus and dismisses the sheet,
 * while cancel only dismisses it. The host window is dimmed to 0.7 at construction and to 0.5 when
 * shown, and the dismiss listener resets it to 1.0.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.param.DetailTypeParam;

import org.simple.eventbus.EventBus;

public class DetailShaiXuanWindow extends PopupWindow implements View.OnClickListener {

    private View view;
    private Activity context;

    /**
     * Created on the first click and then reused, so every post sends the same object with only
     * type changed; a subscriber that keeps a reference will see later values.
     */
    private DetailTypeParam mParam;

    public DetailShaiXuanWindow(final Activity context) {
        this.context = context;
        View view = View.inflate(context, R.layout.pop_detail_shaixuan, null);
        initViews(view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        setFocusable(true);


        // Dimming starts as soon as the window is constructed, even if showPopWindow is never
        // called; only a dismiss restores full opacity.
        WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);

        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);// 设置点击可消失
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.pw_share_anim_style);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Only click listeners are set here; the row texts come from the layout.
     */
    private void initViews(View view) {
        final TextView mTvPrice0 = (TextView) view.findViewById(R.id.tv_type0);
        final TextView mTvPrice1 = (TextView) view.findViewById(R.id.tv_type1);
        final TextView mTvPrice2 = (TextView) view.findViewById(R.id.tv_type2);
        final TextView mTvPrice3 = (TextView) view.findViewById(R.id.tv_type3);
        final TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mTvPrice0.setOnClickListener(this);
        mTvPrice1.setOnClickListener(this);
        mTvPrice2.setOnClickListener(this);
        mTvPrice3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mParam == null) {
            mParam = new DetailTypeParam();
        }
        switch (v.getId()) {
            // Each case maps its row to a fixed type number, e.g. tv_type2 posts type 2.
            case R.id.tv_type0:
                mParam.type = 0;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_type1:
                mParam.type = 1;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_type2:
                mParam.type = 2;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_type3:
                mParam.type = 3;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            // Cancel posts nothing, so subscribers keep the last type they received.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopWindow(View parent) {
        this.view = parent;
        WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        // A call while the sheet is already showing dismisses it instead, so the method acts as a
        // toggle.
        if (!this.isShowing()) {
            // 在底部居中显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
