/*
 * Shows a paged list of new users, using mModifyTime as the paging cursor. An empty cursor means
 * the next reply is a first page that replaces the list; otherwise replies are appended. A first
 * page stores its first user's modifyTime as the cursor for onDataMore and sets the adapter's head
 * count from how many users came back. Filters arrive over EventBus as ShaiXuanParam events of
 * type 2, which reset the cursor and reload, while onDataRefresh clears the filters instead.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.NewUserAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.UserNew;
import me.melrania.app.bean.UserNewList;
import me.melrania.app.controller.UserNewController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ShaiXuanParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UserNewListFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<UserNewList> {
    //控制器
    private UserNewController mUserNewController;

    private String mModifyTime;//上一条的时间
    private int mGender;//性别
    private int mTimeGap;//时间
    private boolean isRefresh = true;

    private ArrayList<UserNew> mDataList = new ArrayList<>();

    public static UserNewListFragment newInstance() {
        return new UserNewListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
        // No options menu is shown for this list.
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void setUpViewComponent() {
        if (mUserNewController == null) {
            mUserNewController = new UserNewController();
        }
        mUserNewController.setApiCallBack(this);
        mBaseRecyclerViewAdapter = new NewUserAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        //首次加载数据
        mUserNewController.onLoadRefresh("", mGender, mTimeGap);
    }

    @Override
    public void onDataRefresh() {
        // Setting mModifyTime to "" marks the reply as a first page. The filters are cleared too,
        // so this reload ignores any filter chosen earlier.
        mTimeGap = 0;
        mGender = 0;
        mModifyTime = "";
        if (mUserNewController != null) {
            mUserNewController.onLoadRefresh("", mGender, mTimeGap);
        }
    }

    @Override
    public void onDataMore() {
        // Load-more stays off until a reply's hasNext turns it back on. mModifyTime carries the
        // cursor taken from the last first page.
        isCanLoadMore(false);
        if (mUserNewController != null) {
            mUserNewController.onLoadMore(mModifyTime, "", mGender, mTimeGap);
        }
    }

    @Override
    public void onSuccess(UserNewList userNewList) {
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //更新成功
        if (userNewList != null) {
            if (userNewList.userNewListResponse != null) {
                if (userNewList.userNewListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (userNewList.userNewListResponse.userNews != null) {
                    //如果是刷新
                    if (StringUtils.isEmpty(mModifyTime)) {
                        mDataList.clear();
                        // Clearing before the cursor is set means a first page always replaces
                        // what was shown.
                        mBaseRecyclerViewAdapter.clearItems();
                        //更改刷新时间
                        if (userNewList.userNewListResponse.userNews.size() > 0) {
                            //新数据的第一条时间
                            mModifyTime = userNewList.userNewListResponse.userNews.get(0).modifyTime;
                        }
                        //调整header
                        if (userNewList.userNewListResponse.userNews.size() == 2) {
                            // The head count depends on the first page's size: exactly 2 users
                            // gives -1, more than 2 gives -2, and 0 or 1 users leave it unchanged.
                            // Example: a first page of 5 users sets -2 and takes mModifyTime from
                            // the first of them.
                            mBaseRecyclerViewAdapter.setHeadCount(-1);
                        } else if (userNewList.userNewListResponse.userNews.size() > 2) {
                            mBaseRecyclerViewAdapter.setHeadCount(-2);
                        }

                    }//end if modifyTime
                    mDataList.addAll(userNewList.userNewListResponse.userNews);
                    // Inserted at the adapter's current count, so the users are appended.
                    mBaseRecyclerViewAdapter.addItems(userNewList.userNewListResponse.userNews, mBaseRecyclerViewAdapter.getItemCount());
                } else {
                    //没有数据
                    //如果没有数据且是刷新，就清空现有的数据
                    if (StringUtils.isEmpty(mModifyTime)) {
                        // A null user list on a first page empties the screen; on later pages the
                        // shown items stay.
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                    }//end if modifyTime
                }
            } else {
                //有错误
                ToastUtils.getInstance().showInfo(mRecycleView, userNewList.errorResponse.subMsg);
            }
        } else {
            //更新失败
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }

    }

    @Override
    public void onFail(String error) {
        // The spinner is stopped on failure as well as on success.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUserNewController != null) {
            mUserNewController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Subscriber
    void shaiXuan(ShaiXuanParam param) {
        // Only type 2 events apply to this list; any other type is ignored.
        if (param.type == 2) {
            mGender = param.gender;
            mTimeGap = param.timeGap;

            if (mUserNewController != null) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                //带有其他筛选条件的刷新
                mModifyTime = "";
                if (mUserNewController != null) {
                    mUserNewController.onLoadRefresh("", mGender, mTimeGap);
                    // The head count is reset to 0 before the reply arrives, so onSuccess sizes it
                    // afresh from the filtered first page.
                    mBaseRecyclerViewAdapter.setHeadCount(0);
                }
            }
        }

    }


}
