/*
 * Shows a paged list of nearby users in the base class's RecyclerView, filtered by gender and time
 * gap. onDataRefresh clears the filters and reloads the first page, and onDataMore asks for a
 * later page using mRefreshId, the id of the first user on the latest first page. onSuccess
 * replaces the list when mRefreshId is 0 and appends otherwise, and it enables load-more only when
 * the server reports hasNext. The options menu opens a filter screen, and shaixuan takes the
 * resulting ShaiXuanParam event from EventBus and starts a fresh filtered first-page load.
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
import me.melrania.app.adapter.UserNearbyAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.UserNearbyList;
import me.melrania.app.controller.UserNearbyListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ShaiXuanParam;
import me.melrania.app.ui.ShaiXuanActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UserNearbyFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<UserNearbyList> {
    //刷新ID
    private int mRefreshId;
    private UserNearbyListController mUserNearbyListController;


    private Bundle mBundle;

    //性别
    private int mGender = 0;
    //时间段
    private int mTimeGap = 0;

    /**
     * mDataList is cleared and appended at the same points as the adapter, so it mirrors the
     * adapter's items.
     */
    private ArrayList<CarefullyChosenUser> mDataList = new ArrayList<>();

    public static UserNearbyFragment newInstance() {
        return new UserNearbyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistering in onDestroy, so filter events are received
        // for the whole fragment lifetime, not just the view's.
        EventBus.getDefault().register(this);
        // This is needed for onCreateOptionsMenu to be called and the filter item to appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mUserNearbyListController == null) {
            mUserNearbyListController = new UserNearbyListController();
        }
        mUserNearbyListController.setApiCallBack(this);
        mBaseRecyclerViewAdapter = new UserNearbyAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        // The first load uses the field defaults: no filter and mRefreshId 0, so onSuccess treats
        // the reply as a first page.
        mUserNearbyListController.onLoadRefresh(mGender, mTimeGap);
    }


    @Override
    public void onDataRefresh() {
        // Load-more stays off until onSuccess reads hasNext. Resetting gender and time gap means
        // this refresh always drops an applied filter.
        isCanLoadMore(false);
        mRefreshId = 0;
        mGender = 0;
        mTimeGap = 0;
        if (mUserNearbyListController != null) {
            mUserNearbyListController.onLoadRefresh(mGender, mTimeGap);
        }
    }

    @Override
    public void onDataMore() {
        // Load-more is switched off while this request is out, and only a hasNext reply switches
        // it back on. The filters and mRefreshId kept from the last first page are sent along.
        isCanLoadMore(false);
        if (mUserNearbyListController != null) {
            mUserNearbyListController.onLoadMore(mGender, mRefreshId, mTimeGap);
        }
    }


    @Override
    public void onSuccess(UserNearbyList userNearbyList) {

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isCanLoadMore(false);
        if (userNearbyList != null) {
            if (userNearbyList.userNearbyListResponse != null) {
                //是否有更多数据
                if (userNearbyList.userNearbyListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }//end if hasNext
                //是否有数据
                if (userNearbyList.userNearbyListResponse.carefullyChosenUsers != null) {
                    //如果是第一次刷新，则先清空适配器
                    if (mRefreshId == 0) {
                        //更改refreshID
                        if (userNearbyList.userNearbyListResponse.carefullyChosenUsers.size() > 0) {
                            //获取最新的一条刷新ID
                            mRefreshId = userNearbyList.userNearbyListResponse.carefullyChosenUsers.get(0).id;
                        }
                        // A reply while mRefreshId is 0 replaces everything. Example: a first page
                        // with ids 97, 95 and 90 sets mRefreshId to 97, later onDataMore calls
                        // send 97, and their replies are appended. An empty first page leaves
                        // mRefreshId at 0, so the next reply is also treated as a first page.
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                    }//end if refreshID
                    mDataList.addAll(userNearbyList.userNearbyListResponse.carefullyChosenUsers);
                    // Items are inserted at the adapter's current count, which appends them after
                    // what is already shown.
                    mBaseRecyclerViewAdapter.addItems(userNearbyList.userNearbyListResponse.carefullyChosenUsers, mBaseRecyclerViewAdapter.getItemCount());
                } else {
                    //如果没有数据,清空列表
                    if ((mGender != 0 || mTimeGap != 0)) {
                        //如果筛选有记录
                        if (mRefreshId == 0) {
                            //如果刷新
                            mDataList.clear();
                            // A null user list empties the screen only when a filter is set and
                            // this is a first page. With no filter, the current items stay.
                            mBaseRecyclerViewAdapter.clearItems();
                        }
                    }
                }//end if has data
            } else if (StringUtils.notEmpty(userNearbyList.errorResponse.subMsg)) {
                // The error's subMsg is shown only when it is not empty.
                ToastUtils.getInstance().showInfo(mRecycleView, userNearbyList.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }

    }

    @Override
    public void onFail(String error) {
        // The spinner is stopped on failure too, so a failed refresh does not leave it spinning.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    //菜单的创建
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shaixuan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_shaixuan) {
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            mBundle.clear();
            // The filter screen is opened with "has_account" false; the chosen filter is handled
            // by shaixuan when its event arrives.
            mBundle.putBoolean("has_account", false);
            Utils.getInstance().startNewActivity(ShaiXuanActivity.class, mBundle);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUserNearbyListController != null) {
            mUserNearbyListController.cancelRequest();
        }
    }

    @Subscriber
    void shaixuan(ShaiXuanParam param) {
        // The filter screen opened here sends no type (0); types 1 and 2 are the other lists'.
        if (param.type != 0) {
            return;
        }
        mGender = param.gender;
        mTimeGap = param.timeGap;
        // Resetting mRefreshId makes the reply replace the list and supply a new refresh id. The
        // spinner is shown by hand because no pull started this load.
        mRefreshId = 0;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        if (mUserNearbyListController != null) {
            mUserNearbyListController.onLoadRefresh(mGender, mTimeGap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page and session calls are paired between onResume and onPause under the
        // class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
