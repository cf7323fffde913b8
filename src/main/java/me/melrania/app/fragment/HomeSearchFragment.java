/*
 * Runs a search with the given text and lists the matching users in the base class's RecyclerView.
 * The type argument picks the list kind: 1 uses the chosen-users controller and adapter with this
 * fragment as callback, 2 the new-users ones with userNewListCallBack, and any other type sets no
 * adapter and sends no request. The text and type travel in the arguments Bundle from newInstance
 * to onCreate. Refresh, load-more and both response handlers dispatch on mType and share the
 * paging cursor mModifyTime.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.adapter.SearchNewPeopleAdapter;
import me.melrania.app.adapter.SearchSelectAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.UserCarefullyChosenList;
import me.melrania.app.bean.UserNewList;
import me.melrania.app.controller.UserCarefullyListController;
import me.melrania.app.controller.UserNewController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

public class HomeSearchFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<UserCarefullyChosenList> {
    /**
     * 1 or 2 selects the list kind; without arguments it stays 0 and nothing loads.
     */
    private int mType;
    private String mContent;
    /**
     * Paging cursor: onDataRefresh sets it empty, and the next response with an empty cursor
     * clears the adapter and stores the modifyTime of its first user.
     */
    private String mModifyTime;

    private SearchSelectAdapter mSearchSelectAdapter;
    private UserCarefullyListController mUserCarefullyListController;

    //新人
    private SearchNewPeopleAdapter mSearchNewPeopleAdapter;
    private UserNewController mUserNewController;

    public static HomeSearchFragment newInstance(String content, int type) {
        HomeSearchFragment fragment = new HomeSearchFragment();

        //传个data
        Bundle bundle = new Bundle();
        // The keys "data" and "type" must match those read in onCreate.
        bundle.putString("data", content);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContent = getArguments().getString("data");
            mType = getArguments().getInt("type");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mType == 1) {
            mSearchSelectAdapter = new SearchSelectAdapter(getActivity());
            mRecycleView.setAdapter(mSearchSelectAdapter);
            if (mUserCarefullyListController == null) {
                mUserCarefullyListController = new UserCarefullyListController();
            }
            mUserCarefullyListController.setApiCallBack(this);

            // Starts the first search as soon as the adapter is attached; its response arrives in
            // onSuccess.
            mUserCarefullyListController.onLoadRefresh(mContent, 0, 0);
        } else if (mType == 2) {
            mSearchNewPeopleAdapter = new SearchNewPeopleAdapter(getActivity());
            mRecycleView.setAdapter(mSearchNewPeopleAdapter);
            if (mUserNewController == null) {
                mUserNewController = new UserNewController();
            }
            // A separate callback object is needed because this class already implements
            // ApiCallBack for UserCarefullyChosenList, and Java does not allow implementing the
            // same generic interface twice with different type arguments.
            mUserNewController.setApiCallBack(userNewListCallBack);

            mUserNewController.onLoadRefresh(mContent, 0, 0);
        }
    }

    @Override
    public void onDataRefresh() {
        // Disables load-more until a response says there is a next page, and empties the cursor so
        // that response replaces the list rather than appending.
        isCanLoadMore(false);
        mModifyTime = "";
        if (mType == 1) {
            if (mUserCarefullyListController != null) {
                mUserCarefullyListController.onLoadRefresh(mContent, 0, 0);
            }
        } else if (mType == 2) {
            if (mUserNewController != null) {
                mUserNewController.onLoadRefresh(mContent, 0, 0);
            }
        }

    }

    @Override
    public void onDataMore() {
        isCanLoadMore(false);
        if (mType == 1) {
            if (mUserCarefullyListController != null) {
                // Passes the stored cursor so the controller continues from where the first page
                // began.
                mUserCarefullyListController.onLoadMore(mModifyTime, mContent, 0, 0);
            }
        } else if (mType == 2) {
            if (mUserNewController != null) {
                mUserNewController.onLoadMore(mModifyTime, mContent, 0, 0);
            }
        }

    }

    @Override
    public void onSuccess(UserCarefullyChosenList userCarefullyChosenList) {
        // Each response first stops the pull-to-refresh spinner and disables load-more, which only
        // hasNext turns back on.
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (userCarefullyChosenList != null) {
            if (userCarefullyChosenList.userCarefullyChosenListResponse != null) {
                if (userCarefullyChosenList.userCarefullyChosenListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }

                if (userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers != null) {
                    // For example, after a refresh the cursor is empty, so this response clears
                    // the adapter and stores its first user's modifyTime; a later load-more
                    // response finds the cursor set and only appends. If the first page is empty
                    // the cursor stays empty, so the next response also clears.
                    if (StringUtils.isEmpty(mModifyTime)) {
                        mSearchSelectAdapter.clearItems();
                        if (userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers.size() > 0) {
                            mModifyTime = userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers.get(0).modifyTime;
                        }
                    }
                    // Appends at the current item count, so new users follow existing rows.
                    mSearchSelectAdapter.addItems(userCarefullyChosenList.userCarefullyChosenListResponse.carefullyChosenUsers, mSearchSelectAdapter.getItemCount());
                }
            } else if (userCarefullyChosenList.errorResponse != null && StringUtils.notEmpty(userCarefullyChosenList.errorResponse.subMsg)) {
                // Shows the server's sub-message only when it is non-empty; otherwise the error is
                // silent.
                ToastUtils.getInstance().showInfo(mRecycleView, userCarefullyChosenList.errorResponse.subMsg);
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
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both controllers are cancelled, since either may exist depending on the type.
        if (mUserCarefullyListController != null) {
            mUserCarefullyListController.cancelRequest();
        }
        if (mUserNewController != null) {
            mUserNewController.cancelRequest();
        }
    }

    /**
     * Handles responses for the new-users list in the same way onSuccess handles chosen users,
     * including the shared mModifyTime cursor and the clear-then-append rule.
     */
    private ApiCallBack<UserNewList> userNewListCallBack = new ApiCallBack<UserNewList>() {
        @Override
        public void onSuccess(UserNewList userNewList) {
            isCanLoadMore(false);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (userNewList != null) {
                if (userNewList.userNewListResponse != null) {
                    if (userNewList.userNewListResponse.hasNext) {
                        isCanLoadMore(true);
                    } else {
                        isCanLoadMore(false);
                    }

                    if (userNewList.userNewListResponse.userNews != null) {
                        if (StringUtils.isEmpty(mModifyTime)) {
                            mSearchNewPeopleAdapter.clearItems();
                            if (userNewList.userNewListResponse.userNews.size() > 0) {
                                mModifyTime = userNewList.userNewListResponse.userNews.get(0).modifyTime;
                            }
                        }
                        mSearchNewPeopleAdapter.addItems(userNewList.userNewListResponse.userNews, mSearchNewPeopleAdapter.getItemCount());
                    }
                } else if (userNewList.errorResponse != null && StringUtils.notEmpty(userNewList.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, userNewList.errorResponse.subMsg);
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
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };
}
