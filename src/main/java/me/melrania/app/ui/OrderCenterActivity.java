/*
 * Shows current orders and, through a menu item, the order history. Choosing that item hides
 * TrystOrderFragment and adds a TrystOrderHistoryFragment on the back stack. A back-stack listener
 * then switches the title and rebuilds the menu, so the item appears only on the current-order
 * page. TrystOrderFragment loads orders page by page through one controller and sends accept and
 * refuse through two others, whose callbacks reload the list. It opens the comment and re-book
 * screens, and it reloads when a CommentSuccessParam arrives on EventBus.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.adapter.TrystOrderAdapter;
import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.TrystOrder;
import me.melrania.app.bean.TrystOrdersAgree;
import me.melrania.app.bean.TrystOrdersDisagree;
import me.melrania.app.bean.TrystOrdersGetList;
import me.melrania.app.bean.response.ErrorResponse;
import me.melrania.app.controller.TrystOrdersAgreeController;
import me.melrania.app.controller.TrystOrdersDisagreeController;
import me.melrania.app.controller.TrystOrdersGetListController;
import me.melrania.app.fragment.TrystOrderHistoryFragment;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.CommentSuccessParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 订单中心：当前订单(接受、拒绝、评价、再约)，菜单进入历史订单
 */
public class OrderCenterActivity extends BaseAbsActivity {

    /**
     * Menu item id; onOptionsItemSelected matches clicks against it.
     */
    private static final int MENU_HISTORY = 1;

    /**
     * A single instance, so the history transaction hides the same fragment that getFragment
     * returned.
     */
    private TrystOrderFragment mOrderFragment = new TrystOrderFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单中心");
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // A back-stack count above 0 means the history page is on top, and popping back to
                // 0 restores the title. supportInvalidateOptionsMenu re-runs onCreateOptionsMenu
                // so the history item is added or removed.
                setTitle(getSupportFragmentManager().getBackStackEntryCount() > 0 ? "历史订单" : "订单中心");
                supportInvalidateOptionsMenu();
            }
        });
    }

    @Override
    protected Fragment getFragment() {
        return mOrderFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added only while no history fragment is stacked, so history cannot be pushed twice.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            menu.add(Menu.NONE, MENU_HISTORY, Menu.NONE, "历史订单").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_HISTORY) {
            // Hiding rather than replacing keeps the current-order fragment and its loaded list
            // alive. Pressing back pops this transaction and shows that fragment again.
            getSupportFragmentManager().beginTransaction().hide(mOrderFragment)
                    .add(R.id.layout_base_container, TrystOrderHistoryFragment.newInstance())
                    .addToBackStack(null).commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 当前订单列表，按页加载
     */
    public static class TrystOrderFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<TrystOrdersGetList> {

        /**
         * 第一页第一条订单的id，为0时下一次结果替换整个列表
         */
        private int mRefreshId;
        private TrystOrdersGetListController mOrderGetController;
        private TrystOrdersAgreeController mAgreeController;
        private TrystOrdersDisagreeController mDisagreeController;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered here and unregistered in onDestroy, so commentSuccess receives events
            // only while the fragment exists.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The controllers are created here rather than in onCreate. That is why onDataRefresh,
            // onDataMore and onDestroy check them for null.
            mOrderGetController = new TrystOrdersGetListController();
            mOrderGetController.setApiCallBack(this);
            mAgreeController = new TrystOrdersAgreeController();
            mAgreeController.setApiCallBack(agreeBack);
            mDisagreeController = new TrystOrdersDisagreeController();
            mDisagreeController.setApiCallBack(disagreeBack);
            // mBaseRecyclerViewAdapter and mRecycleView come from
            // BaseAbstractRecyclerViewFragment. The adapter's mDataList holds the TrystOrder items
            // that clicks read back.
            mBaseRecyclerViewAdapter = new TrystOrderAdapter(getActivity());
            mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
            mBaseRecyclerViewAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
                @Override
                public void onItemClick(int position, Object... objects) {
                    // The cast relies on the adapter holding only TrystOrder items, which is what
                    // onSuccess adds.
                    TrystOrder order = (TrystOrder) mBaseRecyclerViewAdapter.mDataList.get(position);
                    Bundle bundle = new Bundle();
                    // The adapter passes the clicked view as the first extra argument.
                    switch (((View) objects[0]).getId()) {
                        case R.id.tv_access:
                            // Accept and refuse send order.orderNo to their controllers. The
                            // results come back through agreeBack and disagreeBack.
                            mAgreeController.setParams(order.orderNo);
                            break;
                        case R.id.tv_refuse:
                            mDisagreeController.setParams(order.orderNo);
                            break;
                        case R.id.tv_comment:
                            // The whole order goes to the comment screen as a Parcelable under
                            // "data".
                            bundle.putParcelable("data", order);
                            Utils.getInstance().startNewActivity(TrystCommentAddActivity.class, bundle);
                            break;
                        case R.id.tv_again_tryst:
                            // 再约：到小Y的主页重新预约
                            bundle.putInt("id", order.trystUserId);
                            bundle.putString("name", order.nickName);
                            Utils.getInstance().startNewActivity(HomePageActivity.class, bundle);
                            break;
                    }
                }
            });
            // First load. mRefreshId is still 0, so this result replaces the list.
            mOrderGetController.onLoadRefresh();
        }

        @Override
        public void onDataRefresh() {
            // Load-more stays off while a request is in flight. onSuccess turns it back on from
            // the response's hasNext.
            isCanLoadMore(false);
            // Resetting to 0 makes the next onSuccess clear the list and record a new first id.
            mRefreshId = 0;
            if (mOrderGetController != null) {
                mOrderGetController.onLoadRefresh();
            }
        }

        @Override
        public void onDataMore() {
            isCanLoadMore(false);
            if (mOrderGetController != null) {
                // Each load-more request carries mRefreshId, the id of the first order on the
                // first page.
                mOrderGetController.onLoadMore(mRefreshId);
            }
        }

        @Override
        public void onSuccess(TrystOrdersGetList data) {
            // Load-more is switched off first, so a response without a body never leaves paging
            // enabled.
            isCanLoadMore(false);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (data != null && data.trystOrdersGetListResponse != null) {
                isCanLoadMore(data.trystOrdersGetListResponse.hasNext);
                if (data.trystOrdersGetListResponse.trystOrders != null) {
                    // Example: a first page with ids 42, 41, 40 sets mRefreshId to 42, clears the
                    // list and fills it with those three. A later page with ids 39, 38 finds
                    // mRefreshId at 42, so those orders are appended. An empty first page still
                    // clears the list but leaves mRefreshId at 0, so the next result is again
                    // treated as a first page.
                    if (mRefreshId == 0) {
                        if (data.trystOrdersGetListResponse.trystOrders.size() > 0) {
                            mRefreshId = data.trystOrdersGetListResponse.trystOrders.get(0).id;
                        }
                        mBaseRecyclerViewAdapter.clearItems();
                    }
                    // Items are inserted at the current end, which is 0 right after a clear.
                    mBaseRecyclerViewAdapter.addItems(data.trystOrdersGetListResponse.trystOrders,
                            mBaseRecyclerViewAdapter.getItemCount());
                }
            } else {
                // A null data object gives the generic load-failure toast.
                showError(data == null ? null : data.errorResponse);
            }
        }

        @Override
        public void onFail(String error) {
            // The accept and refuse callbacks also route their failures here, so this only stops
            // the spinner and shows the network error.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }

        private void showError(ErrorResponse error) {
            // With no error response, the generic message is shown. An error response whose subMsg
            // is empty shows nothing.
            if (error == null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            } else if (StringUtils.notEmpty(error.subMsg)) {
                ToastUtils.getInstance().showInfo(mRecycleView, error.subMsg);
            }
        }

        /**
         * 接受订单结果，成功后重新加载列表
         */
        private ApiCallBack<TrystOrdersAgree> agreeBack = new ApiCallBack<TrystOrdersAgree>() {
            @Override
            public void onSuccess(TrystOrdersAgree data) {
                if (data != null && data.trystOrdersAgreeResponse != null) {
                    // The list reloads whether isSuccess is true or false, so the rows follow the
                    // server's state.
                    ToastUtils.getInstance().showInfo(mRecycleView, data.trystOrdersAgreeResponse.isSuccess ? "已接受订单" : "接受订单失败");
                    onDataRefresh();
                } else {
                    showError(data == null ? null : data.errorResponse);
                }
            }

            @Override
            public void onFail(String e) {
                TrystOrderFragment.this.onFail(e);
            }
        };

        /**
         * 拒绝订单结果，成功后重新加载列表
         */
        private ApiCallBack<TrystOrdersDisagree> disagreeBack = new ApiCallBack<TrystOrdersDisagree>() {
            @Override
            public void onSuccess(TrystOrdersDisagree data) {
                if (data != null && data.trystOrdersDisagreeResponse != null) {
                    // As with accept, the list reloads after either outcome.
                    ToastUtils.getInstance().showInfo(mRecycleView, data.trystOrdersDisagreeResponse.isSuccess ? "已拒绝订单" : "拒绝订单失败");
                    onDataRefresh();
                } else {
                    showError(data == null ? null : data.errorResponse);
                }
            }

            @Override
            public void onFail(String e) {
                TrystOrderFragment.this.onFail(e);
            }
        };

        /**
         * 评价成功后刷新，该订单不再显示评价
         */
        @Subscriber
        private void commentSuccess(CommentSuccessParam param) {
            // Goes through onDataRefresh, so paging resets and loading restarts from the first
            // page.
            onDataRefresh();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // This unregister pairs with the register call in onCreate. Each controller's pending
            // request is then cancelled.
            EventBus.getDefault().unregister(this);
            if (mOrderGetController != null) {
                mOrderGetController.cancelRequest();
            }
            if (mAgreeController != null) {
                mAgreeController.cancelRequest();
            }
            if (mDisagreeController != null) {
                mDisagreeController.cancelRequest();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Page tracking is recorded under the class's simple name, "TrystOrderFragment".
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }

        @Override
        public void onPause() {
            super.onPause();
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }
}
