/*
 * Lets the publisher of a demand see who signed up for it, pay a chosen sign-up user and then
 * confirm or cancel the demand. Once the activity is created, the fragment attaches four
 * controllers to their callbacks and requests the published demand. That callback stores mDemand,
 * sets the button mode and starts the first sign-up page, which onSuccess uses to fill the full
 * list and the horizontal strip of SELECTED users. Tapping a user opens a pay popup, and event-bus
 * messages bring the coupon and the payment method. Those lead to a charge request, then the
 * payment screen, whose answer returns in onActivityResult.
 */
package me.melrania.app.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.SelectUserAdapter;
import me.melrania.app.adapter.SelectedUserAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.Demand;
import me.melrania.app.bean.DemandCancelOrConfirm;
import me.melrania.app.bean.DemandGetCharge;
import me.melrania.app.bean.DemandGetMyPublish;
import me.melrania.app.bean.DemandGetSignUserList;
import me.melrania.app.bean.SignUser;
import me.melrania.app.controller.DemandCancelOrConfirmController;
import me.melrania.app.controller.DemandGetChargeController;
import me.melrania.app.controller.DemandGetMyPublishController;
import me.melrania.app.controller.GetSignUserController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.CouponParam;
import me.melrania.app.param.PayWayParam;
import me.melrania.app.param.PushParam;
import me.melrania.app.param.RechargeSuccessParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.ViewUtils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.DemandPayPopupWindow;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The fragment itself is the callback for sign-up list pages; the other three request types report
 * to the callback fields further down.
 */
public class SelectSignUserFragment extends BaseAbsFragment implements ApiCallBack<DemandGetSignUserList> {

    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.tv_conf_or_cancel)
    TextView mTvConfOrCancel;
    @Bind(R.id.recycle_view_select)
    RecyclerView mRecycleViewSelect;
    /**
     * Each controller is created once, bound to a single callback in setUpViewComponent, and asked
     * to cancel its pending request in onDestroy.
     */
    private DemandGetChargeController mGetChargeController;
    private GetSignUserController mGetSignUserController;
    private DemandGetMyPublishController mDemandGetMyPublishController;
    private DemandCancelOrConfirmController mDemandCancelOrConfirmController;
    /**
     * Set only by the published-demand callback; the button, paging and charge requests all do
     * nothing while it is null.
     */
    private Demand mDemand;
    /**
     * Paging cursor: 0 until the first non-empty page arrives, then the signId of the last user
     * received. For example, a page with signIds 5, 9, 12 leaves 12, which onLoadMore sends for
     * the next page. While it is 0, onSuccess replaces the lists instead of appending to them.
     */
    private int mRefreshId;
    /**
     * True when the server reports the demand as cancelable; it decides whether the button sends 0
     * (cancel) or 1 (confirm), and a successful payment forces it to false.
     */
    private boolean mIsCancel;
    /**
     * The popup opened by the last row tap; selectCoupon dismisses it if it is still showing.
     */
    private DemandPayPopupWindow mPopupWindow;

    /**
     * Request code that onActivityResult matches to recognise the payment screen's answer.
     */
    private static final int REQUEST_CODE_PAYMENT = 0;
    private SelectedUserAdapter mSelectedUserAdapter;
    /**
     * mPosition and user record the tapped row: user supplies the payee for the charge request,
     * and mPosition picks the row added to the strip after a successful payment.
     */
    private int mPosition;
    private SignUser user;
    /**
     * Holds the same items in the same order as mSelectUserAdapter, so a tapped adapter position
     * indexes straight into it.
     */
    private ArrayList<SignUser> mDataList = new ArrayList<>();
    /**
     * Users with SELECTED status, plus users paid in this session, kept in step with
     * mSelectedUserAdapter.
     */
    private ArrayList<SignUser> mSelectList = new ArrayList<>();
    /**
     * Null until a coupon event carries a non-empty key; after that, the last such key is sent
     * with every later charge request.
     */
    private String couponKey;

    public static SelectSignUserFragment newInstance() {
        SelectSignUserFragment fragment = new SelectSignUserFragment();

        return fragment;
    }

    public SelectSignUserFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy; between the two, the
        // @Subscriber methods receive push, payment-method and coupon events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_select_user_sign;
    }

    private SelectUserAdapter mSelectUserAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which setUpViewComponent needs because it
        // uses the recycler views directly.
        setUpViewComponent();
    }

    /**
     * Lays out the two lists (vertical for all sign-ups, horizontal for selected ones), attaches
     * each controller to its callback and starts the published-demand lookup. The null checks keep
     * existing controllers and adapters when the view is recreated, so only the views get
     * reattached.
     */
    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleViewSelect.setLayoutManager(layoutManager);


        if (mDemandGetMyPublishController == null) {
            mDemandGetMyPublishController = new DemandGetMyPublishController();
        }
        mDemandGetMyPublishController.setApiCallBack(demandGetMyPublishApiCallBack);
        // Issued after the callback is attached; its result, in demandGetMyPublishApiCallBack, is
        // what later starts the sign-up list load.
        mDemandGetMyPublishController.setParams();

        if (mGetSignUserController == null) {
            mGetSignUserController = new GetSignUserController();
        }
        // The sign-up controller reports to this fragment's own onSuccess and onFail.
        mGetSignUserController.setApiCallBack(this);

        if (mDemandCancelOrConfirmController == null) {
            mDemandCancelOrConfirmController = new DemandCancelOrConfirmController();
        }
        mDemandCancelOrConfirmController.setApiCallBack(demandCancelConfirm);

        if (mSelectUserAdapter == null) {
            mSelectUserAdapter = new SelectUserAdapter(getActivity());
        }
        mRecycleView.setAdapter(mSelectUserAdapter);

        if (mSelectedUserAdapter == null) {
            mSelectedUserAdapter = new SelectedUserAdapter(getActivity());
        }
        mRecycleViewSelect.setAdapter(mSelectedUserAdapter);

        mSelectUserAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... objects) {
                // Positions come from mSelectUserAdapter, whose items were appended in the same
                // order as mDataList, so the index lines up.
                user = mDataList.get(position);
                mPosition = position;
                // The final 0 is the price argument; selectCoupon reopens the popup with the
                // coupon's price in its place.
                mPopupWindow = new DemandPayPopupWindow(getActivity(), user, mDemand, 0);
                mPopupWindow.showPopWindow(mRecycleView);
            }
        });

        if (mGetChargeController == null) {
            mGetChargeController = new DemandGetChargeController();
        }
        mGetChargeController.setApiCallBack(getChargeCallBack);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before onActivityCreated, because setUpViewComponent reads the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the onFail callbacks check mRecycleView for null before
        // showing a toast, so late failures do not touch a released view.
        ButterKnife.unbind(this);
    }

    /**
     * Sends the cancel-or-confirm request for the loaded demand under a progress dialog, which
     * demandCancelConfirm dismisses on success or failure. It does nothing until mDemand has been
     * loaded.
     */
    @OnClick({R.id.tv_conf_or_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_conf_or_cancel:
                if (mIsCancel) {
                    if (mDemand != null) {
                        CustomProgressDialog.showProgressDialog(getActivity(), "正在取消需求单...");
                        // Flag 0 asks for cancellation; the confirm branch below sends 1 for the
                        // same demand id.
                        mDemandCancelOrConfirmController.setParams(mDemand.id, 0);
                        // The no_demand flag is set to true as soon as the request is sent, before
                        // any result arrives.
                        mSharedPreferencesHelper.putBoolean("no_demand", true);

                    }
                } else {
                    if (mDemand != null) {
                        CustomProgressDialog.showProgressDialog(getActivity(), "正在确定需求单...");
                        mDemandCancelOrConfirmController.setParams(mDemand.id, 1);
                        mSharedPreferencesHelper.putBoolean("no_demand", true);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Handles one page of sign-up users. While mRefreshId is still 0 the page replaces both lists;
     * otherwise it is appended to them. In both cases, SELECTED users from the page join the
     * strip, and mRefreshId moves to the page's last signId.
     */
    @Override
    public void onSuccess(DemandGetSignUserList demandGetSignUserList) {
        if (demandGetSignUserList != null) {
            if (demandGetSignUserList.demandGetSignUserListResponse != null) {
                if (demandGetSignUserList.demandGetSignUserListResponse.signUsers != null) {
                    if (mRefreshId == 0) {
                        for (int i = 0; i < demandGetSignUserList.demandGetSignUserListResponse.signUsers.size(); i++) {
                            // Status is compared by calling equals on it, so each user in the page
                            // must carry a non-null status.
                            if (demandGetSignUserList.demandGetSignUserListResponse.signUsers.get(i).status.equals("SELECTED")) {
                                mSelectList.add(demandGetSignUserList.demandGetSignUserListResponse.signUsers.get(i));
                                mSelectedUserAdapter.addItem(demandGetSignUserList.demandGetSignUserListResponse.signUsers.get(i),
                                        mSelectedUserAdapter.getItemCount());
                            }
                        }

                        // This block sets the selected strip's visibility on the first page; a
                        // successful payment in onActivityResult shows it too.
                        if (mSelectList.size() > 0) {
                            ViewUtils.setViewsGone(false, mRecycleViewSelect);
                        } else {
                            ViewUtils.setViewsGone(true, mRecycleViewSelect);
                        }

                        // Both lists and both adapters are emptied only after the visibility check
                        // above, so updateTopViews below refills the strip from this same page.
                        mDataList.clear();
                        mSelectList.clear();

                        mSelectUserAdapter.clearItems();
                        mSelectedUserAdapter.clearItems();
                    }

                    // mDataList and the adapter receive the same items at the same positions,
                    // which keeps tap indexes aligned.
                    mDataList.addAll(demandGetSignUserList.demandGetSignUserListResponse.signUsers);
                    mSelectUserAdapter.addItems(demandGetSignUserList.demandGetSignUserListResponse.signUsers,
                            mSelectUserAdapter.getItemCount());
                    updateTopViews(demandGetSignUserList.demandGetSignUserListResponse.signUsers);
                    // Guarded because an empty page has no last element; the cursor then stays
                    // where it was.
                    if (demandGetSignUserList.demandGetSignUserListResponse.signUsers.size() > 0) {
                        mRefreshId = demandGetSignUserList.demandGetSignUserListResponse.signUsers
                                .get(demandGetSignUserList.demandGetSignUserListResponse.signUsers.size() - 1).signId;
                    }
                }
            } else if (StringUtils.notEmpty(demandGetSignUserList.errorResponse.subMsg)) {
                // Reached when the response body is missing; the server's sub-message, when
                // present, is shown instead.
                ToastUtils.getInstance().showInfo(mRecycleView, demandGetSignUserList.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    /**
     * Appends each SELECTED user of the given page to mSelectList and to the end of the strip, in
     * page order.
     */
    private void updateTopViews(ArrayList<SignUser> signUsers) {
        for (int i = 0; i < signUsers.size(); i++) {
            if (signUsers.get(i).status.equals("SELECTED")) {
                mSelectList.add(signUsers.get(i));
                mSelectedUserAdapter.addItem(signUsers.get(i),
                        mSelectedUserAdapter.getItemCount());
            }
        }

    }

    @Override
    public void onFail(String error) {
        // Guards against a failure arriving after onDestroyView has released the views.
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }


    /**
     * Result of the published-demand lookup: it sets the button mode from the cancelable flag and
     * then either stores the demand and refreshes its sign-up list, or announces that the order
     * has ended and closes the activity a second later.
     */
    private ApiCallBack<DemandGetMyPublish> demandGetMyPublishApiCallBack = new ApiCallBack<DemandGetMyPublish>() {
        @Override
        public void onSuccess(DemandGetMyPublish demandGetMyPublish) {
            if (demandGetMyPublish != null) {
                if (demandGetMyPublish.demandGetMyPublishResponse != null) {
                    if (demandGetMyPublish.demandGetMyPublishResponse.cancelable) {
                        mTvConfOrCancel.setText("取消此单");
                        mIsCancel = true;
                    } else {
                        mIsCancel = false;
                        mTvConfOrCancel.setText("确定此单");
                    }
                    if (demandGetMyPublish.demandGetMyPublishResponse.demand != null) {
                        mSharedPreferencesHelper.putBoolean("no_demand", false);
                        mDemand = demandGetMyPublish.demandGetMyPublishResponse.demand;
                        // A blank status is passed as null rather than as an empty string.
                        if (StringUtils.notEmpty(mDemand.status)) {
                            mGetSignUserController.onLoadRefresh(mDemand.id, mDemand.status);
                        } else {
                            mGetSignUserController.onLoadRefresh(mDemand.id, null);
                        }
                    } else {
                        ToastUtils.getInstance().showInfo(mRecycleView, "您的订单已结束");
                        mSharedPreferencesHelper.putBoolean("no_demand", true);
                        // The one-second delay keeps the toast on screen before the activity
                        // closes; the getActivity check covers the fragment having been detached
                        // in the meantime.
                        mRecycleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, 1000L);
                    }
                } else if (StringUtils.notEmpty(demandGetMyPublish.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, demandGetMyPublish.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };


    /**
     * Result of the cancel/confirm request; any non-null response body finishes the activity,
     * while an error body only shows its sub-message.
     */
    private ApiCallBack<DemandCancelOrConfirm> demandCancelConfirm = new ApiCallBack<DemandCancelOrConfirm>() {
        @Override
        public void onSuccess(DemandCancelOrConfirm demandCancelOrConfirm) {
            CustomProgressDialog.dismissProgressDialog();
            if (demandCancelOrConfirm != null) {
                if (demandCancelOrConfirm.demandCancelOrConfirmResponse != null) {
                    getActivity().finish();
                } else if (demandCancelOrConfirm.errorResponse != null && StringUtils.notEmpty(demandCancelOrConfirm.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, demandCancelOrConfirm.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            // The progress dialog opened by onClick is dismissed on failure too, so it never stays
            // on screen.
            CustomProgressDialog.dismissProgressDialog();
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };


    /**
     * 支付请求结果返回处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK answers are inspected; the outcome itself is read from the pay_result
            // extra.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /**
                 * 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
                 */
                if ("success".equals(result)) {
                    // After a successful payment the button switches to confirm mode, and the paid
                    // row is appended to the strip, which is made visible; mPosition still holds
                    // the row tapped before the popup opened.
                    mIsCancel = false;
                    mTvConfOrCancel.setText("确定此单");
                    ToastUtils.getInstance().showInfo(mRecycleView, R.string.pay_success);
                    mSelectList.add(mDataList.get(mPosition));
                    mSelectedUserAdapter.addItem(mDataList.get(mPosition),mSelectedUserAdapter.getItemCount());
                    ViewUtils.setViewsGone(false, mRecycleViewSelect);
                } else if ("invalid".equals(result)) {
                    //支付插件未安装（一般是微信客户端未安装的情况）
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    if (StringUtils.notEmpty(errorMsg)) {
                        if ("wx_app_not_installed".equals(errorMsg)) {
                            ToastUtils.getInstance().showInfo(mRecycleView, R.string.wx_not_install);
                        }
                    }
                } else if ("cancel".equals(result)) {
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    if (StringUtils.notEmpty(errorMsg)) {
                        if ("user_cancelled".equals(errorMsg)) {
                            ToastUtils.getInstance().showInfo(mRecycleView, R.string.cancel_pay);
                        }
                    }
                } else if ("fail".equals(result)) {
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    if (StringUtils.notEmpty(errorMsg)) {
                        ToastUtils.getInstance().showInfo(mRecycleView, R.string.pay_failed);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, then asks each of the four controllers to cancel its pending
        // request.
        EventBus.getDefault().unregister(this);
        if (mGetSignUserController != null) {
            mGetSignUserController.cancelRequest();
        }
        if (mGetChargeController != null) {
            mGetChargeController.cancelRequest();
        }
        if (mDemandGetMyPublishController != null) {
            mDemandGetMyPublishController.cancelRequest();
        }
        if (mDemandCancelOrConfirmController != null) {
            mDemandCancelOrConfirmController.cancelRequest();
        }
    }

    /**
     * Fetches the page after mRefreshId; onSuccess appends the result once the cursor is non-zero,
     * but still treats it as a first page while no non-empty page has arrived.
     */
    public void onLoadMore() {
        if (mGetSignUserController != null && mDemand != null) {
            mGetSignUserController.onLoadMore(mDemand.id, mDemand.status, mRefreshId);
        }
    }

    /**
     * A push of type DEMAND_SIGN requests the page after the current cursor instead of reloading
     * the whole list.
     */
    @Subscriber
    void newSignUser(PushParam pushParam) {
        if (StringUtils.notEmpty(pushParam.type)) {
            if ("DEMAND_SIGN".equals(pushParam.type)) {
                onLoadMore();
            }
        }
    }

    /**
     * The chosen payment method arrives as an event and becomes a charge request for the tapped
     * user; an empty type is ignored.
     */
    @Subscriber
    void payWayParam(PayWayParam payWayParam) {
        if (StringUtils.notEmpty(payWayParam.type)) {
            confirmPay(payWayParam.type);
        }
    }

    /**
     * Closes the open pay popup and, 100 ms later, shows a new one for the same user and demand
     * with the coupon's price; the key, when non-empty, is stored for the next charge request.
     */
    @Subscriber
    void selectCoupon(final CouponParam couponParam) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mRecycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DemandPayPopupWindow popupWindow = new DemandPayPopupWindow(getActivity(), user, mDemand, couponParam.price);
                popupWindow.showPopWindow(mRecycleView);
            }
        }, 100);

        if (StringUtils.notEmpty(couponParam.couponKey)) {
            couponKey = couponParam.couponKey;
        }
    }

    /**
     * Requests a charge for the tapped user and the loaded demand, with the stored coupon key and
     * the given payment type; user must already have been set by a row tap, because its userId is
     * read directly.
     */
    private void confirmPay(String type) {
        if (mGetChargeController != null && mDemand != null) {
            mGetChargeController.setParams(user.userId, mDemand.id, couponKey, type);
        }
    }

    /**
     * Charge result: a non-empty charge string opens the payment screen for a result. Without one,
     * the capitalPay flag alone decides whether success or failure is shown, and success is
     * broadcast as a RechargeSuccessParam event.
     */
    private ApiCallBack<DemandGetCharge> getChargeCallBack = new ApiCallBack<DemandGetCharge>() {
        @Override
        public void onSuccess(DemandGetCharge demandGetCharge) {
            if (demandGetCharge != null) {
                if (demandGetCharge.demandGetChargeResponse != null) {
                    if (StringUtils.notEmpty(demandGetCharge.demandGetChargeResponse.charge)) {
                        Intent intent = new Intent();
                        String packageName = getActivity().getPackageName();
                        // The payment screen is addressed by an explicit component built from this
                        // app's own package name.
                        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                        intent.setComponent(componentName);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", demandGetCharge.demandGetChargeResponse.charge);
                        // The answer comes back through onActivityResult under
                        // REQUEST_CODE_PAYMENT.
                        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                    } else {
                        if (demandGetCharge.demandGetChargeResponse.capitalPay) {
                            ToastUtils.getInstance().showInfo(mTvConfOrCancel, "恭喜您，支付成功");
                            RechargeSuccessParam param = new RechargeSuccessParam();
                            EventBus.getDefault().post(param);
                        } else {
                            ToastUtils.getInstance().showInfo(mTvConfOrCancel, "对不起，支付失败");
                        }
                    }
                } else if (StringUtils.notEmpty(demandGetCharge.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, demandGetCharge.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };

    /**
     * Page timing for analytics starts here and ends in onPause, both keyed by this class's simple
     * name, so the two calls must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
