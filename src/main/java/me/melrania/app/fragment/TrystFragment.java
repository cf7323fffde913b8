/*
 * Runs a booking screen where the user picks a time, a place and optionally a coupon, then pays
 * for an order with the chosen user. Views are bound in onCreateView and filled in
 * onActivityCreated. Choices come back either from local popups (the time picker, the saved-place
 * window) or as EventBus events from other screens (address, coupon, payment type), and each one
 * updates shared fields such as mSceneId, startTime, duration, mSalePrice and mCouponKey. Choosing
 * a payment type hands those fields to the order controller, whose reply arrives in onSuccess; a
 * returned charge starts a payment activity whose outcome is read in onActivityResult. The unit
 * price is held in whole yuan in mPrice, the discount in fen in mSalePrice, and every total is
 * computed in fen.
 */
package me.melrania.app.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.Scene;
import me.melrania.app.bean.TrystOrdersAdd;
import me.melrania.app.controller.TrystOrdersAddController;
import me.melrania.app.db.SceneDbHelper;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ChooseAddressParam;
import me.melrania.app.param.CouponParam;
import me.melrania.app.param.PayWayParam;
import me.melrania.app.param.RechargeSuccessParam;
import me.melrania.app.ui.ChooseAddressActivity;
import me.melrania.app.ui.CouponListActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.ChooseAddressWindow;
import me.melrania.app.view.PayPopupWindow;
import me.melrania.app.view.datepick.ScreenInfo;
import me.melrania.app.view.datepick.WheelDateTime;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Fragment : 约啪
 */
public class TrystFragment extends BaseAbsFragment implements ApiCallBack<TrystOrdersAdd> {
    /**
     * Request code that onActivityResult matches to pick out the payment activity's result.
     */
    private static final int REQUEST_CODE_PAYMENT = 0;
    private TrystOrdersAddController mTrystOrdersAddController;
    private CarefullyChosenUser mCarefullyChosenUser;

    private Bundle mBundle;

    /**
     * Set only by an address event and stays 0 until one arrives.
     */
    private int mSceneId;
    /**
     * Whole-yuan unit price, set once in onCreate.
     */
    private int mPrice;
    /**
     * Coupon discount in fen, subtracted from every total.
     */
    private int mSalePrice;

    private String mCouponKey;
    /**
     * Start time in the form sent with the order; null until the time picker is confirmed.
     */
    private String startTime;
    private String mPayType;

    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rl_choose_time)
    RelativeLayout mRlChooseTime;
    @Bind(R.id.iv_shoucang)
    ImageView mIvShoucang;
    @Bind(R.id.line)
    ImageView mLine;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rl_choose_address)
    RelativeLayout mRlChooseAddress;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.iv_right_arrow2)
    ImageView mIvRightArrow2;
    @Bind(R.id.tv_coupon_key)
    TextView mTvCouponKey;
    @Bind(R.id.rl_coupon_key)
    RelativeLayout mRlCouponKey;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.tv_tryst)
    TextView mTvTryst;
    @Bind(R.id.root_view)
    RelativeLayout mRootView;

    private ChooseAddressWindow mChooseAddressWindow;
    private PopupWindow pw;
    private TextView tv_ok, tv_cancel;
    private WheelDateTime wheelDateTime;
    private PayPopupWindow mPayPopupWindow;
    private SceneDbHelper db;
    /**
     * Multiplies the unit price in every total; starts at 1 and is replaced by the picker's value
     * on confirm.
     */
    private int duration = 1;// 约炮时长


    /**
     * Packs the user under "data" and the price under "id"; onCreate reads back the same keys, so
     * they must stay in step.
     */
    public static TrystFragment newInstance(CarefullyChosenUser carefullyChosenUser, int price) {
        TrystFragment fragment = new TrystFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", carefullyChosenUser);
        bundle.putInt("id", price);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, which is what lets the subscriber methods
        // below receive address, payment-type and coupon events.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mCarefullyChosenUser = getArguments().getParcelable("data");
            // The stored int is turned into a string, passed through moneyFenToYuanNotPoint and
            // parsed back to int; the totals later multiply mPrice by 100 to get back to fen.
            mPrice = Integer.parseInt(Utils.getInstance().moneyFenToYuanNotPoint(getArguments().getInt("id") + ""));
        }
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_tryst;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views that updateViews writes to.
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Opened here because getAllObject reads saved places through it.
        db = new SceneDbHelper(getActivity());
        updateViews();
        // Created only once and then reused; the callback is set on each call so results come back
        // to this fragment.
        if (mTrystOrdersAddController == null) {
            mTrystOrdersAddController = new TrystOrdersAddController();
        }
        mTrystOrdersAddController.setApiCallBack(this);

    }

    private void updateViews() {
        if (mCarefullyChosenUser != null) {
            if (StringUtils.notEmpty(mCarefullyChosenUser.headImageUrl)) {
                // Loads a bitmap into a custom target instead of straight into the view so the
                // corners can be rounded first; the radius is an eighth of the width, e.g. 30 px
                // for a 240 px image.
                Glide.with(getActivity())
                        .load(MaterialUrlUtil.getImageUrl240(mCarefullyChosenUser.headImageUrl))
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            }
            if (StringUtils.notEmpty(mCarefullyChosenUser.nickName)) {
                mTvNickName.setText(mCarefullyChosenUser.nickName);
            } else {
                // Without a nickname, a fixed string resource is shown instead.
                mTvNickName.setText(R.string.niming);
            }
        }
        // The coupon count comes from the shared-preferences key "coupon_num"; selectCoupon later
        // replaces this text with the discount.
        mTvCouponKey.setText("您有" + mSharedPreferencesHelper.getInt("coupon_num") + "张优惠券");
    }

    // 点击事件
    @OnClick({R.id.rl_choose_time, R.id.rl_choose_address, R.id.tv_tryst, R.id.rl_coupon_key, R.id.iv_shoucang})
    void onClick(View v) {
        // A single bundle serves every click and is cleared first, so extras from an earlier tap
        // cannot reach the next activity.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.clear();
        switch (v.getId()) {
            case R.id.rl_choose_time:
                // 选择时间
                chooseTime(mTvTime);
                break;
            case R.id.rl_choose_address:
                // 选择约啪地址
                Utils.getInstance().startNewActivity(ChooseAddressActivity.class);
                break;
            case R.id.tv_tryst:
                // 选择支付方法
                if (checkInput()) {
                    selectPayWay();
                }
                break;
            case R.id.rl_coupon_key:
                // 使用优惠券
                mBundle.putBoolean("data", false);
                // The coupon list gets only the "data" extra, set to false.
                Utils.getInstance().startNewActivity(CouponListActivity.class, mBundle);
                break;
            case R.id.iv_shoucang:
                // The saved-place window is built on the first tap that finds a non-empty list and
                // is reused afterwards, so it keeps the places read at that first build.
                if (getAllObject().size() > 0) {
                    if (mChooseAddressWindow == null) {
                        mChooseAddressWindow = new ChooseAddressWindow(getActivity(), getAllObject());
                    }
                    mChooseAddressWindow.showPopWindow(mTvAddress);
                } else {
                    // An empty table only shows a toast.
                    ToastUtils.getInstance().showInfo(mTvAddress, "您暂时还没有收藏的地点");
                }

                break;
        }
    }

    // 检测用户时间选择和地址的选择
    private boolean checkInput() {
        // Checks the time before the address and opens the chooser for whichever is still empty;
        // it returns true only when both labels have text.
        boolean valid = false;
        if (StringUtils.isEmpty(mTvTime.getText().toString())) {
            chooseTime(mTvTime);
        } else if (StringUtils.isEmpty(mTvAddress.getText().toString())) {
            Utils.getInstance().startNewActivity(ChooseAddressActivity.class);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 支付窗口
     */
    private void selectPayWay() {
        // A new popup is built on every tap with the current total in fen, price times duration,
        // less the coupon.
        mPayPopupWindow = new PayPopupWindow(getActivity(), mPrice * 100 * duration - mSalePrice);
        if (!mPayPopupWindow.isShowing()) {
            mPayPopupWindow.showPopWindow(mTvTryst);
        }
    }

    /**
     * 选择约炮的时间
     *
     * @param mTvTime
     */
    private void chooseTime(final TextView mTvTime) {
        // Each call inflates a fresh picker and popup and overwrites pw, tv_ok, tv_cancel and
        // wheelDateTime, so the listeners below act on this call's instances.
        View dateTimePickView = LayoutInflater.from(getActivity()).inflate(R.layout.date_time_picker, null);
        tv_ok = (TextView) dateTimePickView.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) dateTimePickView.findViewById(R.id.tv_cancel);
        new ScreenInfo(getActivity());
        wheelDateTime = new WheelDateTime(dateTimePickView);
        Calendar calendar = Calendar.getInstance();
        int day
                = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // The wheels start at the current day, hour and minute.
        wheelDateTime.initDateTime(day, hour, min);
        pw = new PopupWindow(dateTimePickView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the activity window to 70% while the picker is open; the dismiss listener sets
        // alpha back to 1 whether the popup closes via OK or cancel.
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        pw.setAnimationStyle(R.style.pw_share_anim_style);
        pw.showAtLocation(mRootView,
                Gravity.BOTTOM, 0, 0);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity()
                        .getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label shows the full picker text, while startTime below keeps only a
                // shortened form of it.
                mTvTime.setText(
                        wheelDateTime.getTime());
                // Keeps the picker text up to the duration ("yyyy-M-d HH:mm") and appends ":00"
                // for seconds.
                startTime = wheelDateTime.getTime().substring(0, wheelDateTime.getTime().lastIndexOf(' ')) + ":00";
                // Duration is read before the totals so both labels below use the new value.
                duration = wheelDateTime.getDuration();
                // With a zero unit price, the price and total labels are left unchanged.
                if (mPrice != 0) {
                    mTvPrice.setText(mPrice + "元 * " + duration);
                    // Example: mPrice 150, duration 2 and mSalePrice 500 give 150*100*2-500 =
                    // 29500 fen, which is then converted for display.
                    mTvTotalPrice.setText(Utils.moneyFenToYuan((mPrice * 100 * duration - mSalePrice) + "") + "元");
                }
                pw.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated layout; they are unbound again in
        // onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @SuppressWarnings("unused")
    @Subscriber
    void chooseAddress(ChooseAddressParam param) {
        // An empty scene name leaves both the address text and mSceneId unchanged.
        if (StringUtils.notEmpty(param.sceneName)) {
            mTvAddress.setText(param.sceneName);
            mSceneId = param.sceneId;
        }

    }

    @SuppressWarnings("unused")
    @Subscriber
    void chooseWay(PayWayParam param) {
        // The type is kept in mPayType and the order is sent right away with it.
        if (StringUtils.notEmpty(param.type)) {
            mPayType = param.type;
            confirmPay(param.type);
        }

    }

    @SuppressWarnings("unused")
    @Subscriber
    void selectCoupon(CouponParam param) {
        // A null event keeps the earlier coupon state, but the total is still recomputed below.
        if (param != null) {
            if (StringUtils.notEmpty(param.couponKey)) {
                // An empty key keeps the previous key, while the discount is always replaced by
                // param.price.
                mCouponKey = param.couponKey;
            }
            mSalePrice = param.price;
            mTvCouponKey.setText("优惠" + Utils.moneyFenToYuan(param.price + "") + "元");
        }
        mTvTotalPrice.setText(Utils.moneyFenToYuan((mPrice * 100 * duration - mSalePrice) + "") + "元");
    }

    private void confirmPay(String type) {
        // Nothing is sent when the controller or the user is missing; the coupon key is passed
        // only when non-empty, otherwise null.
        if (mTrystOrdersAddController != null && mCarefullyChosenUser != null) {
            if (StringUtils.notEmpty(mCouponKey)) {
                mTrystOrdersAddController.setParams(mCarefullyChosenUser.id, mSceneId, startTime, duration, type, mCouponKey);
            } else {
                mTrystOrdersAddController.setParams(mCarefullyChosenUser.id, mSceneId, startTime, duration, type, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTrystOrdersAddController != null) {
            // Asks the controller to cancel any pending order request as the fragment goes away.
            mTrystOrdersAddController.cancelRequest();
        }
    }

    @Override
    public void onSuccess(TrystOrdersAdd trystOrdersAdd) {
        // 服务端支付

        if (trystOrdersAdd != null) {
            if (trystOrdersAdd.trystOrdersAddResponse != null) {
                // A non-empty charge sends payment through a separate activity named by the
                // package name plus ".wxapi.WXPayEntryActivity", which receives the charge as an
                // extra; its result comes back under REQUEST_CODE_PAYMENT.
                if (StringUtils.notEmpty(trystOrdersAdd.trystOrdersAddResponse.charge)) {
                    Intent intent = new Intent();
                    String packageName = getActivity().getPackageName();
                    ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", trystOrdersAdd.trystOrdersAddResponse.charge);
                    startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                } else if (trystOrdersAdd.trystOrdersAddResponse.capitalPay) {
                    // With no charge, a true capitalPay counts as already paid, and a
                    // RechargeSuccessParam is posted so other subscribers can react.
                    ToastUtils.getInstance().showInfo(mTvAddress, "恭喜您，支付成功");
                    RechargeSuccessParam param = new RechargeSuccessParam();
                    EventBus.getDefault().post(param);
                } else {
                    ToastUtils.getInstance().showInfo(mTvAddress, "对不起，支付失败");
                }
            } else if (StringUtils.notEmpty(trystOrdersAdd.errorResponse.subMsg)) {
                // When the response is missing, errorResponse.subMsg is shown; an empty message
                // shows nothing.
                ToastUtils.getInstance().showInfo(mTvAddress, trystOrdersAdd.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mTvAddress, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        // Checked because unbinding sets the views to null, and this callback can arrive after the
        // view is destroyed.
        if (mTvAddress != null) {
            ToastUtils.getInstance().showInfo(mTvAddress, R.string.network_error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PAYMENT) {
            // Results other than RESULT_OK are ignored, as are other request codes.
            if (resultCode == getActivity().RESULT_OK) {
                // Expects data and its extras to be present whenever the result is OK.
                String result = data.getExtras().getString("pay_result");
                /**
                 * result的数值含义：
                 * 1 "success" 这次支付就是成功的
                 * 2 "fail"    代表支付失败。
                 * 3 "cancel"  代表支付被用户取消
                 * 4 "invalid" 支付无效
                 */
                if ("success".equals(result)) {

                    mTvTryst.setText("支付成功");
                    ToastUtils.getInstance().showInfo(mTvAddress, R.string.pay_success);
                } else if ("invalid".equals(result)) {
                    String errorMsg = data.getExtras().getString("error_msg");// 错误信息
                    // "invalid" and "cancel" show a toast only for the specific error_msg values
                    // checked here, while "fail" shows one for any non-empty error_msg.
                    if (StringUtils.notEmpty(errorMsg) && "wx_app_not_installed".equals(errorMsg)) {
                        ToastUtils.getInstance().showInfo(mTvAddress, R.string.wx_not_install);
                    }
                } else if ("cancel".equals(result)) {
                    String errorMsg = data.getExtras().getString("error_msg");// 错误信息
                    if (StringUtils.notEmpty(errorMsg) && "user_cancelled".equals(errorMsg)) {
                        ToastUtils.getInstance().showInfo(mTvAddress, R.string.cancel_pay);
                    }
                } else if ("fail".equals(result)) {
                    String errorMsg = data.getExtras().getString("error_msg");// 错误信息
                    if (StringUtils.notEmpty(errorMsg)) {
                        ToastUtils.getInstance().showInfo(mTvAddress, R.string.pay_failed);
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and resume here pair with page end and pause in onPause, using the class name
        // as the page name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Reads every row of the Scene table and turns each "scene" blob back into a Scene with Java
     * serialization.
     */
    public ArrayList<Scene> getAllObject() {
        ArrayList<Scene> list = new ArrayList<Scene>();

        // The local db hides the helper field of the same name; a readable database is opened on
        // every call.
        SQLiteDatabase db = this.db.getReadableDatabase();
        String sql = "select * from Scene";
        Cursor cursor = db.rawQuery(sql, null);
        ByteArrayInputStream inputStream;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex("scene"));
                inputStream = new ByteArrayInputStream(bytes);
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
                    Scene user = (Scene) objectInputStream.readObject();
                    list.add(user);
                    objectInputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            cursor.close();
        }

        return list;
    }

}
