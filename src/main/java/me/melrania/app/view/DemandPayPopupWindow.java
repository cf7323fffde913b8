/*
 * Bottom payment sheet for a demand: it shows the signed-up user's avatar, name, constellation and
 * age, the amount to pay, the stored balance and a coupon line, and lets the user pick "WXPAY",
 * "ALIPAY" or "CAPITAL" (balance). The constructor inflates the layout and runs initViews, which
 * fills the texts and then calls updateViews for the user card. onClick switches the shared
 * payType and the three check icons. Tapping the price text posts a PayWayParam carrying payType
 * on the default EventBus and dismisses the sheet. The host activity's window alpha is lowered in
 * the constructor and in showPopWindow, and the dismiss listener sets it back to 1.0.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import me.melrania.app.R;
import me.melrania.app.bean.Demand;
import me.melrania.app.bean.SignUser;
import me.melrania.app.param.PayWayParam;
import me.melrania.app.ui.CouponListActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;

public class DemandPayPopupWindow extends PopupWindow implements View.OnClickListener {
    private RelativeLayout mRlCouponKey;
    private View view;
    private Activity context;
    private ImageView ivWx, ivZfb, ivBalance;
    private ImageView mIvAvatar;
    private final int windowHeith;
    /**
     * Payment code sent on confirm; it stays "WXPAY" unless the user taps another row, so
     * confirming without choosing still posts "WXPAY".
     */
    private String payType = "WXPAY";
    private SignUser signUser;
    private Demand demand;
    /**
     * Discount in the same units as signUser.price; 0 means no coupon is applied, which makes
     * initViews show the coupon count instead of the discount.
     */
    private int mSalePrice;

    private TextView mTvCouponKeyNum;

    /**
     * Reused across clicks and cleared on each one, so only the extras put by the current click
     * reach CouponListActivity.
     */
    private Bundle mBundle;
    /**
     * Amount shown on the pay button in whole yuan; it stays 0 when signUser is null, which lets
     * the balance check pass for any balance that is not negative.
     */
    private int price;

    private TextView tvPrice;

    /**
     * Read once from the preferences key "melrania_balance" during initViews and never re-read, so
     * a top-up made while this window exists is not seen.
     */
    private int mBalance;

    private TextView mTvXingZuo, mTvNickName;

    public DemandPayPopupWindow(final Activity context, SignUser signUser, Demand demand, int salePrice) {
        this.signUser = signUser;
        this.demand = demand;
        this.context = context;
        mSalePrice = salePrice;
        View view = View.inflate(context, R.layout.pop_denamd_pay, null);
        initViews(view);
        setContentView(view);
        windowHeith = view.getHeight();
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        setFocusable(true);


        // Dims the activity as soon as the window is constructed, before it is shown;
        // showPopWindow dims further to 0.5 and the dismiss listener restores 1.0.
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
        tvPrice = (TextView) view
                .findViewById(R.id.tv_pay_price);

        mIvAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        mTvCouponKeyNum = (TextView) view.findViewById(R.id.tv_coupon_num);
        mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
        mTvXingZuo = (TextView) view.findViewById(R.id.tv_xingzuo);
        mRlCouponKey = (RelativeLayout) view.findViewById(R.id.rl_coupon_key);

        TextView tvBalance = (TextView) view.findViewById(R.id.tv_balance);

        if (signUser != null) {
            // Integer.parseInt needs the converted string to be digits only; a fractional or empty
            // result would throw NumberFormatException here and abort construction.
            price = Integer.parseInt(Utils.moneyFenToYuanNotPoint(String.valueOf(signUser.price)));
            tvPrice.setText("支付" + price + "元");
        }
        mBalance = SharedPreferencesUtils.getInstance().getInt(
                "melrania_balance");
        tvBalance.setText("(余额" + Utils.moneyFenToYuan(String.valueOf(mBalance)) + "元)");

        // With no discount, the coupon row advertises how many coupons are stored under
        // "coupon_num"; tapping it opens CouponListActivity.
        if (mSalePrice == 0) {
            mTvCouponKeyNum.setText("您有" + String.valueOf(SharedPreferencesUtils.getInstance().getInt("coupon_num")) + "张优惠券可用");
        } else {
            if (signUser != null) {
                // The discount is subtracted before conversion; for example, price 5000 and sale
                // price 1000 give 4000 fen, shown as "支付40元".
                price = Integer.parseInt(Utils.moneyFenToYuanNotPoint(String.valueOf(signUser.price - mSalePrice)));
                tvPrice.setText("支付" + price + "元");
            }
            mTvCouponKeyNum.setText("已优惠" + Utils.moneyFenToYuan(String.valueOf(mSalePrice)));
        }

        ivWx = (ImageView) view.findViewById(R.id.iv_weixin);
        ivZfb = (ImageView) view.findViewById(R.id.iv_zhifubao);
        ivBalance = (ImageView) view.findViewById(R.id.iv_melrania_balance);

        rlWx.setOnClickListener(this);
        rlZfb.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        rlBalance.setOnClickListener(this);
        mRlCouponKey.setOnClickListener(this);

        // Runs last so the user card is filled only after every view it touches has been looked
        // up.
        updateViews();

    }

    private void updateViews() {
        if (signUser != null) {
            if (StringUtils.notEmpty(signUser.headImageUrl)) {
                final String path = MaterialUrlUtil.getImageUrl240(signUser.headImageUrl);
                // Loads the avatar as a bitmap and rounds its corners with a radius of one eighth
                // of its height, e.g. 30 px for a 240 px bitmap.
                Glide.with(context)
                        .load(path)
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getHeight() / 8));
                                return;
                            }

                        });
            } else {
                // Without a head image URL, the bundled default avatar goes through the same
                // rounding so both cases look alike.
                Glide.with(context)
                        .load(R.mipmap.ic_default_avatar)
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getHeight() / 8));
                                return;
                            }

                        });
            }
            // An empty nickname falls back to the string resource niming.
            if (StringUtils.notEmpty(signUser.nickName)) {
                mTvNickName.setText(signUser.nickName);
            } else {
                mTvNickName.setText(R.string.niming);
            }
            // Shows constellation and age separated by a space, e.g. the constellation text
            // followed by " 25" for age 25; %d needs age to be an integral value.
            mTvXingZuo.setText(String.format("%s %d", signUser.constellation, signUser.age));
        }
    }

    @Override
    public void onClick(View v) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.clear();
        switch (v.getId()) {

            // The two third-party rows always succeed: each sets payType and marks only its own
            // icon as selected.
            case R.id.rl_weixin:
                payType = "WXPAY";
                ivWx.setImageResource(R.mipmap.ic_selected);
                ivZfb.setImageResource(R.mipmap.ic_no_select);
                ivBalance.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.rl_zhifubao:
                payType = "ALIPAY";
                ivZfb.setImageResource(R.mipmap.ic_selected);
                ivWx.setImageResource(R.mipmap.ic_no_select);
                ivBalance.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.rl_melrania_balance:
                // mBalance is in fen while price holds whole yuan; on failure the previous
                // payType and icons are kept.
                if (mBalance < price * 100) {
                    ToastUtils.getInstance().showInfo(ivBalance, "抱歉，余额不足，请充值后再试");
                } else {
                    payType = "CAPITAL";
                    ivBalance.setImageResource(R.mipmap.ic_selected);
                    ivWx.setImageResource(R.mipmap.ic_no_select);
                    ivZfb.setImageResource(R.mipmap.ic_no_select);
                }
                break;
            // Confirm posts the current payType to whoever subscribes to PayWayParam and closes
            // the sheet; no payment is started here.
            case R.id.tv_pay_price:
                PayWayParam pwp = new PayWayParam();
                pwp.type = payType;
                EventBus.getDefault().post(pwp);
                dismiss();
                break;

            case R.id.rl_coupon_key:
                // Passes false under "data" to the coupon list, and the popup stays open.
                mBundle.putBoolean("data", false);
                Utils.getInstance().startNewActivity(CouponListActivity.class, mBundle);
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
        // A call while the sheet is already showing still sets alpha to 0.5 before dismissing; the
        // dismiss listener then resets it to 1.0, so the method acts as a toggle.
        if (!this.isShowing()) {
            // 从底部显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
