/*
 * Bottom payment sheet for a fixed amount: it shows the price and the stored balance, and lets the
 * user choose "WXPAY", "ALIPAY" or "CAPITAL" (balance). Row taps update payWay and the selection
 * icons. Tapping the price text posts a PayWayParam with payWay on the default EventBus and
 * dismisses the sheet. The host window alpha is lowered in the constructor and in showPopWindow,
 * and set back to 1.0 when the sheet is dismissed.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.param.PayWayParam;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;

public class PayPopupWindow extends PopupWindow implements View.OnClickListener {

    private View view;
    private Activity context;
    private ImageView ivWx, ivZfb, ivBalance;
    private final int windowHeith;
    /**
     * Defaults to "WXPAY", which is what confirm posts if the user picks nothing.
     */
    private String payWay = "WXPAY";
    private int price;

    /**
     * Read once from "melrania_balance" in initViews; later changes to the stored value are not
     * picked up.
     */
    private int mBalance;

    public PayPopupWindow(final Activity context, int price) {
        this.context = context;
        // Must be assigned before initViews, which formats it into the price text; onClick also
        // compares it with the balance.
        this.price = price;
        View view = View.inflate(context, R.layout.pop_pay, null);
        initViews(view);
        setContentView(view);
        windowHeith = view.getHeight();
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        setFocusable(true);


        // Dims the activity already at construction; showPopWindow lowers it to 0.5 and the
        // dismiss listener restores 1.0.
        WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);

        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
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

    @SuppressWarnings({"deprecation", "deprecation"})
    private void initViews(View view) {
        RelativeLayout rlWx = (RelativeLayout) view
                .findViewById(R.id.rl_weixin);
        RelativeLayout rlZfb = (RelativeLayout) view
                .findViewById(R.id.rl_zhifubao);
        RelativeLayout rlBalance = (RelativeLayout) view.findViewById(R.id.rl_melrania_balance);
        TextView tvPrice = (TextView) view
                .findViewById(R.id.tv_pay_price);
        TextView tvBalance = (TextView) view.findViewById(R.id.tv_balance);

        mBalance = SharedPreferencesUtils.getInstance().getInt(
                "melrania_balance");
        // Shows only the converted number, with no surrounding text.
        tvBalance.setText(Utils.moneyFenToYuan(String.valueOf(mBalance)));

        // price is in fen like the balance, shown in yuan with "元" appended, and compared with
        // the balance below.
        tvPrice.setText("支付" + Utils.moneyFenToYuan(String.valueOf(price)) + "元");
        ivWx = (ImageView) view.findViewById(R.id.iv_weixin);
        ivZfb = (ImageView) view.findViewById(R.id.iv_zhifubao);
        ivBalance = (ImageView) view.findViewById(R.id.iv_melrania_balance);

        rlWx.setOnClickListener(this);
        rlZfb.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        rlBalance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The third-party rows always switch; only the balance row can be refused.
            case R.id.rl_weixin:
                payWay = "WXPAY";
                ivWx.setImageResource(R.mipmap.ic_selected);
                ivZfb.setImageResource(R.mipmap.ic_no_select);
                ivBalance.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.rl_zhifubao:
                payWay = "ALIPAY";
                ivZfb.setImageResource(R.mipmap.ic_selected);
                ivWx.setImageResource(R.mipmap.ic_no_select);
                ivBalance.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.rl_melrania_balance:
                // Both sides are in fen, so they are compared directly; e.g. price 1990 with
                // balance 1500 shows the toast and keeps the earlier choice, while a balance of
                // 1990 selects "CAPITAL".
                if (mBalance < price) {
                    ToastUtils.getInstance().showInfo(ivBalance, "抱歉，余额不足，请充值后再试");
                } else {
                    payWay = "CAPITAL";
                    ivBalance.setImageResource(R.mipmap.ic_selected);
                    ivWx.setImageResource(R.mipmap.ic_no_select);
                    ivZfb.setImageResource(R.mipmap.ic_no_select);
                }
                break;
            // Confirm posts a new PayWayParam each time and closes the sheet; the payment itself
            // is left to the subscriber.
            case R.id.tv_pay_price:
                PayWayParam p = new PayWayParam();
                p.type = payWay;
                EventBus.getDefault().post(p);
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
        // A call while the sheet is already showing dismisses it instead, and the dismiss listener
        // restores full opacity.
        if (!this.isShowing()) {
            // 从底部显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
