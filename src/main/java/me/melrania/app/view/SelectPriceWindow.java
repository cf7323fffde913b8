/*
 * Shows a full-width bottom popup of five price rows plus cancel, and reports the chosen price
 * over the default EventBus. Construction inflates the layout, registers this class as listener on
 * all six rows and dims the host Activity. showPopWindow dims it further and toggles visibility,
 * and dismissal restores full opacity. Subscribers receive a single SelectPriceParam instance,
 * reused across clicks, whose price field is overwritten before each post.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.param.SelectPriceParam;

import org.simple.eventbus.EventBus;

public class SelectPriceWindow extends PopupWindow implements View.OnClickListener {
    private Activity context;
    private View view;
    /**
     * Created lazily on the first click and then reused, so every post from this window carries
     * the same object with only price changed.
     */
    private SelectPriceParam mParam;

    public SelectPriceWindow(Activity context) {
        this.context = context;
        View view = View.inflate(context, R.layout.pop_select_price, null);
        initViews(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pw_share_anim_style);
        // Each dismissal sets the host window back to alpha 1.0, undoing the dim from construction
        // and showPopWindow.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    private void initViews(View view) {
        TextView mTvPrice0 = (TextView) view.findViewById(R.id.tv_price0);
        TextView mTvPrice1 = (TextView) view.findViewById(R.id.tv_price1);
        TextView mTvPrice2 = (TextView) view.findViewById(R.id.tv_price2);
        TextView mTvPrice3 = (TextView) view.findViewById(R.id.tv_price3);
        TextView mTvPrice4 = (TextView) view.findViewById(R.id.tv_price4);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(this);
        mTvPrice0.setOnClickListener(this);
        mTvPrice1.setOnClickListener(this);
        mTvPrice2.setOnClickListener(this);
        mTvPrice3.setOnClickListener(this);
        mTvPrice4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mParam == null) {
            mParam = new SelectPriceParam();
        }
        // Row to value mapping: tv_price0 posts 3900, tv_price1 5900, tv_price2 9900, tv_price3
        // 12900 and tv_price4 19900; cancel posts nothing. Each price case posts first and then
        // dismisses.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_price1:
                mParam.price = 5900;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_price2:
                mParam.price = 9900;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_price3:
                mParam.price = 12900;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_price4:
                mParam.price = 19900;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_price0:
                mParam.price = 3900;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
        }

    }

    public void showPopWindow(View view) {
        this.view = view;
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Dimming comes before the showing check, so a second call while visible dims, then
        // dismisses, and the listener restores alpha 1.0.
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);

        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }
}
