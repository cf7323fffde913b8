/*
 * Shows a paged list of chosen users in a RecyclerView and opens a user's home page when a row is
 * tapped. The controller loads pages and reports back through onSuccess and onFail. An empty
 * mModifyTime marks a first-page load. In that case the old rows are cleared, and the first user's
 * modifyTime is kept as the cursor for onLoadMore. Filter events posted on EventBus reset the
 * cursor and reload with a new gender and time gap, while pull-to-refresh reloads with both set to
 * 0.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.SelectAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.UserCarefullyChosenList;
import me.melrania.app.controller.UserCarefullyListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.ShaiXuanParam;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 精选Fragment
 */

public class SelectFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<UserCarefullyChosenList> {
    /**
     * Empty means the next successful response is handled as the first page; otherwise it holds
     * the paging cursor passed to onLoadMore.
     */
    private String mModifyTime;
    /**
     * mGender and mTimeGap hold the filter from the latest type-1 ShaiXuanParam, and onDataRefresh
     * sets them back to 0.
     */
    private int mGender;
    private int mTimeGap;
    private UserCarefullyListController mUserCarefullyListController;
    private SelectAdapter mSelectAdapter;
    private Bundle mBundle;
    /**
     * Holds the same users passed to mSelectAdapter.addItems, but without header rows, so that a
     * clicked adapter position can be mapped back to a user.
     */
    private ArrayList<CarefullyChosenUser> mDataList = new ArrayList<>(); // 真实数据源

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets shaiXuan receive filter events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    public static SelectFragment newInstance() {
        return new SelectFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
        setUpViewComponent();
    }

    /**
     * 初始化View组件
     */
    private void setUpViewComponent() {
        // An existing controller is kept, so a repeated onActivityCreated only re-attaches the
        // callback and the adapter.
        if (mUserCarefullyListController == null) {
            mUserCarefullyListController = new UserCarefullyListController();
        }
        mUserCarefullyListController.setApiCallBack(this);
        // 设置适配器
        mSelectAdapter = new SelectAdapter(getActivity());
        mRecycleView.setAdapter(mSelectAdapter);

        // The first load uses an empty cursor and a gender and time gap of 0, the same request
        // onDataRefresh sends.
        mUserCarefullyListController.onLoadRefresh("", 0, 0);
        mSelectAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... objects) {
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                mBundle.clear();
                // 跳过头部项, 换算成数据源中的position
                CarefullyChosenUser user = null;
                // Adapter positions 0–5 map directly to the list, 7–13 shift back by one, and
                // above 13 shift back by two, skipping the header rows. For example, position 10
                // reads index 9 and position 20 reads index 18.
                if (position >= 0 && position < 6) {
                    user = mDataList.get(position);
                } else if (position > 6 && position < 14) {
                    user = mDataList.get(position - 1);
                } else if (position > 13) {
                    user = mDataList.get(position - 2);
                }
                // The target activity receives the user's id under "id" and the nickname under
                // "name".
                mBundle.putInt("id", user.id);
                mBundle.putString("name", user.nickName);
                Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
            }
        });
    }

    @Override
    public void onDataRefresh() {
        // Clearing the cursor makes onSuccess treat the response as a first page and replace the
        // existing rows.
        mTimeGap = 0;
        mGender = 0;
        mModifyTime = "";
        if (mUserCarefullyListController != null) {
            mUserCarefullyListController.onLoadRefresh("", mGender, mTimeGap);
        }
    }

    @Override
    public void onDataMore() {
        // Loading more stays off while a request runs; onSuccess turns it back on only when the
        // response reports hasNext.
        isCanLoadMore(false);
        if (mUserCarefullyListController != null) {
            mUserCarefullyListController.onLoadMore(mModifyTime, "", mGender, mTimeGap);
        }
    }

    @Override
    public void onSuccess(UserCarefullyChosenList userCarefullyChosenList) {
        // Loading more is turned off first, so any path below that does not set it leaves it off.
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (userCarefullyChosenList != null) {
            if (userCarefullyChosenList.userCarefullyChosenListResponse != null) {
                // 是否有下一页
                if (userCarefullyChosenList.userCarefullyChosenListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers != null) {
                    // 只有第一次 modifyTime 才是 "", 此时才会清空数据源
                    if (StringUtils.isEmpty(mModifyTime)) {
                        mDataList.clear();
                        mSelectAdapter.clearItems();
                        // The first user's modifyTime of this first page becomes the cursor for
                        // later onLoadMore calls.
                        mModifyTime = userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers.get(0).modifyTime;
                        // A first page with more than five users and non-null hotUsers fills the
                        // first recommendation header and sets the header count to 1.
                        if (userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers.size() > 5) {
                            if (userCarefullyChosenList.userCarefullyChosenListResponse.hotUsers != null) {
                                if (mSelectAdapter != null) {
                                    mSelectAdapter.setRecommend1(userCarefullyChosenList.userCarefullyChosenListResponse.hotUsers);
                                }
                                mSelectAdapter.setHeadCount(1);
                            }
                        }
                        // 添加数据
                        mDataList.addAll(userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers);
                        mSelectAdapter.addItems(userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers, mSelectAdapter.getItemCount());
                    } else {
                        // A later page with more than two users and non-null hotUsers fills the
                        // second recommendation header and raises the header count to 2.
                        if (userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers.size() > 2) {
                            if (userCarefullyChosenList.userCarefullyChosenListResponse.hotUsers != null) {
                                if (mSelectAdapter != null) {
                                    mSelectAdapter.setRecommend2(userCarefullyChosenList.userCarefullyChosenListResponse.hotUsers);
                                }
                                mSelectAdapter.setHeadCount(2);
                            }
                        }
                        // 添加数据
                        mDataList.addAll(userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers);
                        mSelectAdapter.addItems(userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers, mSelectAdapter.getItemCount());
                    }
                } else {
                    // A null user list only empties the screen on a first-page load; on later
                    // pages the existing rows stay.
                    if (StringUtils.isEmpty(mModifyTime)) {
                        mDataList.clear();
                        mSelectAdapter.clearAll();
                        mSelectAdapter.mDataList.clear();
                        mSelectAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A non-null result without a response body shows the subMsg from its
                // errorResponse.
                ToastUtils.getInstance().showInfo(mRecycleView, userCarefullyChosenList.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }

    }

    @Override
    public void onFail(String error) {
        // The refresh spinner is stopped on failure as well, so a pull-to-refresh does not spin
        // indefinitely.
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
        // Any request the controller still has running is cancelled when the fragment is
        // destroyed.
        if (mUserCarefullyListController != null) {
            mUserCarefullyListController.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking pairs onPageStart here with onPageEnd in onPause, using the class
        // name as the page name.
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
        // Only events with type 1 apply to this list; other types are ignored.
        if (param.type == 1) {
            mGender = param.gender;
            mTimeGap = param.timeGap;
            if (mUserCarefullyListController != null) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                // Clearing the cursor makes the coming response take the first-page branch, which
                // clears the old results.
                mModifyTime = "";
                if (mUserCarefullyListController != null) {
                    mUserCarefullyListController.onLoadRefresh("", mGender, mTimeGap);
                    // The header count drops to 0 until the new response sets it again to 1 when
                    // hot users are present.
                    mSelectAdapter.setHeadCount(0);
                }
            }
        }
    }
}
