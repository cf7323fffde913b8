/*
 * Shows the signed-in user's account detail records in a paged list with pull-to-refresh and
 * load-more, filtered by a detail type. The fragment registers itself as the controller's
 * callback, so every request it starts ends in onSuccess or onFail. Choosing the filter menu item
 * opens a popup window, and the type chosen there arrives as a DetailTypeParam event on detailSx,
 * which stores the type and restarts from the first page. mRefreshId marks whether the next result
 * starts a new list or extends the current one. The fragment is on the event bus from onCreate
 * until onDestroy, where its pending request is also cancelled.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.AccountDetailListAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.AccountDetailGetList;
import me.melrania.app.bean.CapitalAccountDetail;
import me.melrania.app.controller.AccountDetailGetListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.DetailTypeParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.DetailShaiXuanWindow;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AccountDetailFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<AccountDetailGetList> {

    private AccountDetailGetListController mAccountDetailController;

    /**
     * Holds 0 while a first page is awaited; afterwards it holds the id of that page's first
     * record, which onDataMore passes to the controller as the anchor for later pages.
     */
    private int mRefreshId;

    private DetailShaiXuanWindow mWindow;

    /**
     * Detail type currently filtered on; it is sent with every refresh and load-more and changed
     * only by detailSx.
     */
    private int mType = 0;

    /**
     * Holds every record shown so far, kept in step with the adapter: it is cleared together with
     * the adapter on a first page and appended on every page.
     */
    private ArrayList<CapitalAccountDetail> mDataList = new ArrayList<>();

    public static AccountDetailFragment newInstance() {
        return new AccountDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the filter popup's DetailTypeParam events reach detailSx; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mAccountDetailController == null) {
            mAccountDetailController = new AccountDetailGetListController();
        }
        mAccountDetailController.setApiCallBack(this);
        // The first page is requested before the adapter is created; the answer arrives
        // asynchronously, after this method has finished.
        mAccountDetailController.onLoadRefresh(mType);
        mBaseRecyclerViewAdapter = new AccountDetailListAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
    }

    @Override
    public void onDataRefresh() {
        // Resetting the anchor makes onSuccess treat the coming result as a new list and clear the
        // old rows.
        mRefreshId = 0;
        isCanLoadMore(false);
        if (mAccountDetailController != null) {
            mAccountDetailController.onLoadRefresh(mType);
        }
    }

    @Override
    public void onDataMore() {
        // Load-more is switched off while a request is pending, so scrolling cannot start a second
        // page request; onSuccess turns it back on only when the server reports more pages.
        isCanLoadMore(false);
        if (mAccountDetailController != null) {
            mAccountDetailController.onLoadMore(mType, mRefreshId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAccountDetailController != null) {
            mAccountDetailController.cancelRequest();
        }
    }

    @Override
    public void onSuccess(AccountDetailGetList accountDetailGetList) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Load-more stays off if the response has no list part, so an error leaves paging disabled
        // until a refresh.
        isCanLoadMore(false);

        if (accountDetailGetList != null) {
            if (accountDetailGetList.capitalAccountDetailGetListResponse != null) {
                if (accountDetailGetList.capitalAccountDetailGetListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }

                // When a first page is empty, mRefreshId stays 0, so the next page to arrive also
                // clears the list and supplies the anchor.
                if (mRefreshId == 0) {
                    if (accountDetailGetList.capitalAccountDetailGetListResponse.capitalAccountDetails.size() > 0) {
                        mRefreshId = accountDetailGetList.capitalAccountDetailGetListResponse.capitalAccountDetails.get(0).id;
                    }
                    mBaseRecyclerViewAdapter.clearItems();
                    mDataList.clear();
                }

                mDataList.addAll(accountDetailGetList.capitalAccountDetailGetListResponse.capitalAccountDetails);
                // New records are inserted at the current item count, so a later page is appended
                // below the rows already shown.
                mBaseRecyclerViewAdapter.addItems(accountDetailGetList.capitalAccountDetailGetListResponse.capitalAccountDetails, mBaseRecyclerViewAdapter.getItemCount());
            } else if (accountDetailGetList.errorResponse != null && StringUtils.notEmpty(accountDetailGetList.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mRecycleView, accountDetailGetList.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The guard skips the toast when the list view is null.
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail_shaixuan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_detail_shaixuan) {
            // The popup is created once and reused on each later menu selection.
            if (mWindow == null) {
                mWindow = new DetailShaiXuanWindow(getActivity());
            }
            mWindow.showPopWindow(mRecycleView);
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscriber
    void detailSx(DetailTypeParam param) {
        // A new filter restarts paging from the first page, replacing the rows shown for the old
        // type.
        mType = param.type;
        onDataRefresh();
    }
}
