/*
 * Shows the user's personal center. Once the activity exists it starts two requests through
 * controllers: one for the personal-center info, handled by this fragment's onSuccess and onFail,
 * and one for the account, handled by accountGetApiCallBack. It fills the bound views from the
 * results and copies several values into shared preferences. The last info object and balance are
 * kept in fields so onClick can pass them to the screens it opens. Recharge, bean, withdraw and
 * apply events, and the page becoming visible, call the info controller's setParams again, which
 * refreshes the page without recreating it.
 */
package me.melrania.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.AccountGet;
import me.melrania.app.bean.UserPersonalCenter;
import me.melrania.app.bean.UserPersonalCenterInfo;
import me.melrania.app.controller.AccountGetController;
import me.melrania.app.controller.UserPersonalCenterController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ApplySmallyParam;
import me.melrania.app.param.BeanRechargeParam;
import me.melrania.app.param.RechargeSuccessParam;
import me.melrania.app.param.WithdrawSuccessParam;
import me.melrania.app.ui.CouponListActivity;
import me.melrania.app.ui.HappyBeanActivity;
import me.melrania.app.ui.HelperActivity;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.ui.IAmSmallyActivity;
import me.melrania.app.ui.MyAccountActivity;
import me.melrania.app.ui.MyDynamicActivity;
import me.melrania.app.ui.OrderCenterActivity;
import me.melrania.app.ui.SettingsActivity;
import me.melrania.app.ui.SmallyProtocolActivity;
import me.melrania.app.ui.SmallyShenheActivity;
import me.melrania.app.ui.TellFriendsActivity;
import me.melrania.app.ui.MelraniaAccountActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的（个人中心）
 */
public class PersonCenterFragment extends BaseAbsFragment implements ApiCallBack<UserPersonalCenter> {

    /**
     * Filled by ButterKnife in onCreateView and cleared in onDestroyView. mIvAvatar and mTvBalance
     * also serve as markers of whether the view still exists.
     */
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.tv_melrania_num)
    TextView mTvMelraniaNum;
    @Bind(R.id.rl_my_info)
    RelativeLayout mRlMyInfo;
    @Bind(R.id.rl_my_account)
    RelativeLayout mRlMyAccount;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_income_num)
    TextView mTvIncomeNum;
    /**
     * Clickable tiles despite the tv_ prefix. Their number texts are the separate *_num fields.
     */
    @Bind(R.id.tv_income)
    LinearLayout mTvIncome;
    @Bind(R.id.tv_beans_num)
    TextView mTvBeansNum;
    @Bind(R.id.tv_beans)
    LinearLayout mTvBeans;
    @Bind(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @Bind(R.id.tv_coupon)
    LinearLayout mTvCoupon;
    @Bind(R.id.rl_my_dynamic)
    RelativeLayout mRlMyDynamic;
    @Bind(R.id.rl_my_order)
    RelativeLayout mRlMyOrder;
    @Bind(R.id.rl_apply_smally)
    RelativeLayout mRlApplySmally;
    @Bind(R.id.rl_tell_friend)
    RelativeLayout mRlTellFriend;
    @Bind(R.id.rl_seetings)
    RelativeLayout mRlSeetings;
    @Bind(R.id.rl_help)
    RelativeLayout mRlHelp;
    /**
     * Label and icon of the apply row, set from the audit status in updateViews.
     */
    @Bind(R.id.tv_small_y)
    TextView mTvSmallY;

    @Bind(R.id.iv_smally)
    ImageView mIvSmally;

    private UserPersonalCenterController mUserPersonalCenterController;
    private AccountGetController mAccountGetController;

    /**
     * The latest info from onSuccess. It stays null until the first successful load, and while it
     * is null the my-info and apply rows ignore clicks.
     */
    private UserPersonalCenterInfo info;
    /**
     * Set only from the info response. accountGetApiCallBack updates the shown balance text but
     * not this field, and this value is what both account screens receive under the key data.
     */
    private int mBalance;

    /**
     * One Bundle reused for every click and cleared first, so extras from a previous click never
     * reach the next screen.
     */
    private Bundle mBundle;

    /**
     * Handles the account request separately from the info request. Either result can arrive
     * first, and both write mTvBalance, so the text shows whichever arrived last.
     */
    private ApiCallBack<AccountGet> accountGetApiCallBack = new ApiCallBack<AccountGet>() {
        @Override
        public void onSuccess(AccountGet accountGet) {
            // The view is already unbound, so there is nothing to update.
            if(mTvBalance == null){
                return;
            }
            // A body with neither a response nor an error, a response without an account, or an
            // error with an empty subMsg changes nothing. Only a null body shows the generic
            // failure text.
            if(accountGet != null){
                if(accountGet.accountGetResponse != null){
                    if(accountGet.accountGetResponse.account != null){
                        mTvBalance.setText(Utils.moneyFenToYuan(String.valueOf(accountGet.accountGetResponse.account.balance)));
                    }
                }else if(accountGet.errorResponse != null){
                    if(StringUtils.notEmpty(accountGet.errorResponse.subMsg)){
                        ToastUtils.getInstance().showInfo(mTvBalance, accountGet.errorResponse.subMsg);
                    }
                }
            }else{
                ToastUtils.getInstance().showInfo(mTvBalance, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
             if(mTvBalance != null){
                ToastUtils.getInstance().showInfo(mTvBalance, R.string.network_error);
            }
        }
    };

    public PersonCenterFragment(){

    }
    public static PersonCenterFragment newInstance(){
        // No arguments are set, so everything the page shows comes from the two requests.
        PersonCenterFragment fragment = new PersonCenterFragment();
        return fragment;
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_person_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the @Subscriber methods below receive posted events. The matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views are already bound when any response can be
        // handled.
        setUpViewComponent();
    }

    /**
     * Controllers are created once and reused if this runs again. Each callback is set before
     * setParams is called, so results have a handler in place.
     */
    private void setUpViewComponent(){
        if(mUserPersonalCenterController == null){
            mUserPersonalCenterController = new UserPersonalCenterController();
        }
        mUserPersonalCenterController.setApiCallBack(this);
        mUserPersonalCenterController.setParams();
        if(mAccountGetController == null){
            mAccountGetController = new AccountGetController();
        }
        mAccountGetController.setApiCallBack(accountGetApiCallBack);
        mAccountGetController.setParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binds after the base class has inflated the layout from getFragmentResourceId, filling
        // the @Bind fields and attaching the click listeners.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every id listed here needs a case in the switch. An id without a case only clears the
     * bundle.
     */
    @OnClick({R.id.rl_my_info, R.id.rl_my_account, R.id.tv_income, R.id.tv_beans, R.id.tv_coupon, R.id.rl_my_dynamic, R.id.rl_my_order, R.id.rl_apply_smally, R.id.rl_tell_friend, R.id.rl_seetings, R.id.rl_help})
    void onClick(View view){
        if(mBundle == null){
            mBundle = new Bundle();
        }
        mBundle.clear();
        switch (view.getId()){
            case R.id.rl_my_info:
                //我的信息
                if(info != null){
                    mBundle.putInt("id", info.id);
                    mBundle.putString("name", info.nickName);
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
                break;
            case R.id.rl_my_account:
                mBundle.putInt("data", mBalance);
                Utils.getInstance().startNewActivity(MyAccountActivity.class, mBundle);
                //我的账户
                break;
            case R.id.tv_income:
                mBundle.putInt("data", mBalance);
                Utils.getInstance().startNewActivity(MelraniaAccountActivity.class, mBundle);
                //Y分账户
                break;
            case R.id.tv_beans:
                //我的幸福豆
                Utils.getInstance().startNewActivity(HappyBeanActivity.class);
                break;
            case R.id.tv_coupon:
                //我的优惠券
                mBundle.putBoolean("data", true);
                Utils.getInstance().startNewActivity(CouponListActivity.class, mBundle);
                break;
            case R.id.rl_my_dynamic:
                //我的Y动态
              Utils.getInstance().startNewActivity(MyDynamicActivity.class);
                break;
            case R.id.rl_my_order:
                //订单中心
                Utils.getInstance().startNewActivity(OrderCenterActivity.class);
                break;
            case R.id.rl_apply_smally:
                // 申请小Y
                if(info != null) {
                    if(info.smallY != null){
                        if("UNAPPLY".equals(info.smallY.auditStatus) || "AUDIT_FAIL".equals(info.smallY.auditStatus)){
                            mBundle.putString("rul", "http://comm.app.example/small_y_agreement");
                            Utils.getInstance().startNewActivity(SmallyProtocolActivity.class, mBundle);
                        }else if("AUDITING".equals(info.smallY.auditStatus)){
                            //审核中
                            Utils.getInstance().startNewActivity(SmallyShenheActivity.class);
                        }else if("AUDITED".equals(info.smallY.auditStatus)){
                            //审核通过
                            Utils.getInstance().startNewActivity(IAmSmallyActivity.class);
                        }
                    }else{
                        mBundle.putString("rul", "http://comm.app.example/small_y_agreement");
                        Utils.getInstance().startNewActivity(SmallyProtocolActivity.class, mBundle);
                    }
                }
                break;
            case R.id.rl_tell_friend:
                //告诉我的好友
                Utils.getInstance().startNewActivity(TellFriendsActivity.class);
                break;
            case R.id.rl_seetings:
                //设置
                Utils.getInstance().startNewActivity(SettingsActivity.class);
                break;
            case R.id.rl_help:
                //帮助
                Utils.getInstance().startNewActivity(HelperActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess(UserPersonalCenter userPersonalCenter) {
        // mIvAvatar is null after unbind, meaning the response arrived after the view was
        // destroyed.
        if(mIvAvatar == null){
            return;
        }
        // info is stored only when the nested info object is present. The error branch toasts
        // subMsg only when it is non-empty, and a null body shows the generic failure message.
        if(userPersonalCenter != null){
            if(userPersonalCenter.userPersonalCenterInfoResponse != null){
                if (userPersonalCenter.userPersonalCenterInfoResponse.userPersonalCenterInfo != null){
                    info = userPersonalCenter.userPersonalCenterInfoResponse.userPersonalCenterInfo;
                    updateViews(userPersonalCenter.userPersonalCenterInfoResponse.userPersonalCenterInfo);
                }
            }else if(userPersonalCenter.errorResponse != null){
                if(StringUtils.notEmpty(userPersonalCenter.errorResponse.subMsg)){
                    ToastUtils.getInstance().showInfo(mIvAvatar, userPersonalCenter.errorResponse.subMsg);
                }
            }
        }else{
            ToastUtils.getInstance().showInfo(mIvAvatar, R.string.failed_to_load_data);
        }
    }

    private void updateViews(UserPersonalCenterInfo info){
        // When headImageUrl is empty the avatar view keeps whatever it already shows.
        if (StringUtils.notEmpty(info.headImageUrl)) {
            // Loads the URL from getImageUrl240 as a bitmap and rounds its corners with radius
            // width/8, so a 240-pixel-wide bitmap gets a radius of 30.
            Glide.with(getActivity())
                    .load(MaterialUrlUtil.getImageUrl240(info.headImageUrl)).asBitmap().error(R.mipmap.ic_default_avatar)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The load completes asynchronously and can finish after the view has
                            // been unbound.
                            if(mIvAvatar != null){
                                mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth()/8));
                            }
                        }
                    });
        }

        // These values are mirrored into preferences under the keys shown and overwritten on every
        // refresh.
        mSharedPreferencesHelper.putString("phone", info.phone);

        mTvMelraniaNum.setText(String.valueOf(info.userNumber));
        mSharedPreferencesHelper.putInt("melraniaNumber", info.userNumber);
        if (StringUtils.notEmpty(info.nickName)) {
            mTvNickName.setText(info.nickName);
        } else {
            // An empty nickname falls back to a string resource.
            mTvNickName.setText(R.string.niming);
        }
        mBalance = info.balance;
        mSharedPreferencesHelper.putInt("melrania_balance", mBalance);
        mTvBalance.setText(Utils.moneyFenToYuan(String.valueOf(info.balance)));

        mTvBeansNum.setText(String.valueOf(info.happyBean));
        mSharedPreferencesHelper.putInt("happy_bean", info.happyBean);
        mTvCouponNum.setText(String.valueOf(info.couponCount));
        mSharedPreferencesHelper.putInt("coupon_num", info.couponCount);

        if(info.smallY != null){
            // The price is written through SharedPreferencesUtils' singleton, while the other
            // values use mSharedPreferencesHelper.
            SharedPreferencesUtils.getInstance().putInt("smally_price", info.smallY.price);
            mSharedPreferencesHelper.putString("id_card_num", info.smallY.identityNumber);
            // An unrecognised status leaves the row's text and icon as they were. When smallY is
            // null only the text is reset, and the icon keeps its previous image.
            if("AUDITING".equals(info.smallY.auditStatus)){
                mTvSmallY.setText("小Y审核中");
                mIvSmally.setImageResource(R.mipmap.ic_apply_smally);
            }else if ("AUDITED".equals(info.smallY.auditStatus)){
                mTvSmallY.setText("我是小Y");
                mIvSmally.setImageResource(R.mipmap.ic_iam_smally);
            }else if("UNAPPLY".equals(info.smallY.auditStatus)){
                mTvSmallY.setText("申请小Y");
                mIvSmally.setImageResource(R.mipmap.ic_apply_smally);
            }else if("AUDIT_FAIL".equals(info.smallY.auditStatus)){
                mIvSmally.setImageResource(R.mipmap.ic_apply_smally);
                mTvSmallY.setText("审核失败,重新申请");
            }
        }else{
            mTvSmallY.setText("申请小Y");
        }
    }

    /**
     * All four subscribers do the same thing: they call the info controller's setParams again to
     * refresh balance, beans, coupons and audit status. The account controller is not called
     * again. The null check covers events that arrive before setUpViewComponent has run.
     */
    @Subscriber
    void rechargeSuccess(RechargeSuccessParam param){
        if(mUserPersonalCenterController != null){
            mUserPersonalCenterController.setParams();
        }
    }

    @Subscriber
    void beanSuccess(BeanRechargeParam param){
        if(mUserPersonalCenterController != null){
            mUserPersonalCenterController.setParams();
        }
    }

    @Subscriber
    void withdrawSuccess(WithdrawSuccessParam param){
        if(mUserPersonalCenterController != null){
            mUserPersonalCenterController.setParams();
        }
    }

    @Subscriber
    void applySmally(ApplySmallyParam param){
        if(mUserPersonalCenterController != null){
            mUserPersonalCenterController.setParams();
        }
    }

    @Override
    public void onFail(String error) {
        if(mIvAvatar != null){
            ToastUtils.getInstance().showInfo(mIvAvatar, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels both outstanding requests. The views were already unbound in onDestroyView, and
        // the callbacks' null checks cover responses that still arrive.
        super.onDestroy();

        if(mUserPersonalCenterController != null){
            mUserPersonalCenterController.cancelRequest();
        }
        if(mAccountGetController != null){
            mAccountGetController.cancelRequest();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can be called before onActivityCreated, when the controller is still null. In that case
        // the first load comes from setUpViewComponent, and afterwards each time the page becomes
        // visible the info request runs again.
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(mUserPersonalCenterController != null){
                mUserPersonalCenterController.setParams();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is named by the class's simple name, so renaming the class changes the
        // analytics page name.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(getActivity());          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the calls in onResume so each visible period is closed.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
