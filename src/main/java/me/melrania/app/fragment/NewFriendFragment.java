/*
 * Shows one of two lists, chosen by the "type" argument: with NEW_FRIEND it loads fans through a
 * FansListController and FansAdapter, and with MY_ATTENTION it loads follows through a
 * FollowListController and NewFriendAdapter. The search box feeds a URL-encoded key into the
 * active controller's refresh or load-more request. mModifyTime acts as the paging cursor: a
 * refresh empties it, the first page of a response stores its first item's modifyTime, and later
 * pages send that value back. Fan results arrive in userFansListApiCallBack and follow results in
 * this class's own onSuccess and onFail; both stop the refresh spinner and set load-more from
 * hasNext. Views are bound in onCreateView before onActivityCreated wires the listeners and
 * creates the controller.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.FansAdapter;
import me.melrania.app.adapter.NewFriendAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.Fan;
import me.melrania.app.bean.Follow;
import me.melrania.app.bean.FollowList;
import me.melrania.app.bean.UserFansList;
import me.melrania.app.controller.FansListController;
import me.melrania.app.controller.FollowListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.ViewUtils;

public class NewFriendFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<FollowList> {

    /**
     * Compared with the "type" argument to pick the list; for any other value onActivityCreated
     * creates no controller, so the load methods skip their requests.
     */
    public static final String NEW_FRIEND = "新朋友";
    public static final String MY_ATTENTION = "我的关注";
    /**
     * Read from the arguments in onCreate; stays null when no arguments were set.
     */
    private String mType;
    @Bind(R.id.et_search) EditText mEtSearch;
    @Bind(R.id.iv_cancel_search) ImageView mIvCancelSearch;
    @Bind(R.id.rl_search) RelativeLayout mRlSearch;
    /**
     * Last URL-encoded search text, rewritten by onDataRefresh, onDataMore and the follow-list
     * search action.
     */
    private String searchKey;
    private FollowListController mFollowListController;
    private FansListController mFansListController;
    /**
     * Collects follow items from each page; cleared on every first page of either list and by the
     * cancel icon.
     */
    private ArrayList<Follow> mDataList = new ArrayList<>();
    private ArrayList<Fan> mFansList = new ArrayList<>();
    /**
     * Paging cursor: when empty, the next response is a first page that replaces the list;
     * otherwise it is sent with load-more requests.
     */
    private String mModifyTime;

    public NewFriendFragment() {
    }

    /**
     * Stores the type under "type" so that onCreate can read it back, including when the system
     * recreates the fragment from its arguments.
     */
    public static NewFriendFragment newInstance(String type) {
        NewFriendFragment friendFragment = new NewFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        friendFragment.setArguments(bundle);

        return friendFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are wired before the controller and adapter are created; both steps rely on
        // mEtSearch, which onCreateView has already bound.
        setUpViewListener();
        setUpViewComponent();
    }

    /**
     * Clearing the text also fires the text watcher, which hides this icon; the empty box then
     * makes onDataRefresh send a null key.
     */
    @OnClick(R.id.iv_cancel_search) void onClick(View view){
        mEtSearch.setText("");
        mBaseRecyclerViewAdapter.clearItems();
        mDataList.clear();
        onDataRefresh();
    }

    private void setUpViewListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false leaves the
                // event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (NEW_FRIEND.equals(mType)) {
                        if (mFansListController != null) {
                            if (StringUtils.notEmpty(mEtSearch.getText().toString())) {

                                // This local shadows the field, so a fans search leaves the field
                                // searchKey unchanged.
                                String searchKey = null;
                                try {
                                    // Encoding turns, for example, "a b" into "a+b"; Java always
                                    // supports UTF-8, so the catch does not run in practice.
                                    searchKey = URLEncoder.encode(mEtSearch.getText().toString(), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // Emptying the cursor marks the coming response as a first page,
                                // so the callback clears the old items before it adds the results.
                                mModifyTime = "";
                                mFansListController.onLoadRefresh(searchKey);
                            } else {
                                // Blank input gets a toast and sends no request.
                                ToastUtils.getInstance().showInfo(mRecycleView, "您还没有输入任何东西呢~");
                            }
                        }
                    } else if (MY_ATTENTION.equals(mType)) {
                        if (mFollowListController != null) {
                            if (StringUtils.notEmpty(mEtSearch.getText().toString())) {

                                /** 请求网络，关注列表 */
                                try {
                                    searchKey = URLEncoder.encode(mEtSearch.getText().toString(), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                mModifyTime = "";
                                mFollowListController.onLoadRefresh(searchKey);
                            } else {
                                ToastUtils.getInstance().showInfo(mRecycleView, "您还没有输入任何东西呢~");
                            }
                        }
                    }
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text shows the cancel icon and an empty box hides it, so the icon appears
                // only while there is something to clear.
                if (s.toString().length() != 0) {
                    /** 有内容，显示叉叉 */
                    ViewUtils.setViewsGone(false, mIvCancelSearch);
                } else {
                    /** 隐藏 */
                    ViewUtils.setViewsGone(true, mIvCancelSearch);
                }
            }
        });
    }

    private void setUpViewComponent() {
        // Passing false, the value the watcher uses to show the cancel icon, makes the search bar
        // visible.
        ViewUtils.setViewsGone(false, mRlSearch);
        if (NEW_FRIEND.equals(mType)) {

            // The null check keeps one controller across view re-creation, so the callback is
            // attached only once.
            if (mFansListController == null) {
                mFansListController = new FansListController();
                // userFansListApiCallBack is set by a field initializer, so it already exists when
                // this runs during onActivityCreated.
                mFansListController.setApiCallBack(userFansListApiCallBack);
            }

            // The initial load passes a null key, the same key the refresh paths send when there
            // is no search text.
            mFansListController.onLoadRefresh(null);

            mBaseRecyclerViewAdapter = new FansAdapter(getActivity());

        } else if (MY_ATTENTION.equals(mType)) {

            if (mFollowListController == null) {
                mFollowListController = new FollowListController();
                mFollowListController.setApiCallBack(this);
            }

            mFollowListController.onLoadRefresh(null);

            mBaseRecyclerViewAdapter = new NewFriendAdapter(getActivity());

        }

        // Runs for both types, after the matching adapter has been assigned.
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDataRefresh() {
        // Reset so that the response replaces the current items instead of being appended.
        mModifyTime = "";

        try {
            searchKey = URLEncoder.encode(mEtSearch.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Load-more stays off until a response with hasNext turns it back on.
        isCanLoadMore(false);

        if (NEW_FRIEND.equals(mType)) {
            if (mFansListController != null) {
                // When the box is blank, the encoded key is blank as well, so null is passed
                // instead of an empty key.
                if (StringUtils.notEmpty(searchKey)) {
                    mFansListController.onLoadRefresh(searchKey);
                } else {
                    mFansListController.onLoadRefresh(null);
                }
            }
        } else {
            if (mFollowListController != null) {
                if (StringUtils.notEmpty(searchKey)) {
                    mFollowListController.onLoadRefresh(searchKey);
                } else {
                    mFollowListController.onLoadRefresh(null);
                }
            }
        }
    }

    @Override
    public void onDataMore() {
        // Load-more is turned off while this request runs; the response turns it back on only when
        // hasNext is true.
        isCanLoadMore(false);
        try {
            searchKey = URLEncoder.encode(mEtSearch.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (NEW_FRIEND.equals(mType)) {
            if (mFansListController != null) {
                if (StringUtils.notEmpty(searchKey)) {
                    // mModifyTime, taken from the first page, is sent with each later page
                    // request.
                    mFansListController.onLoadMore(searchKey, mModifyTime);
                } else {
                    mFansListController.onLoadMore(null, mModifyTime);
                }
            }
        } else {
            if (mFollowListController != null) {
                if (StringUtils.notEmpty(searchKey)) {
                    mFollowListController.onLoadMore(searchKey, mModifyTime);
                } else {
                    mFollowListController.onLoadMore(null, mModifyTime);
                }
            }
        }
    }

    /**
     * Handles fan-list responses the same way onSuccess handles follow lists: load-more follows
     * hasNext, a first page (empty cursor) replaces the items and sets the cursor, and later pages
     * are appended.
     */
    private ApiCallBack<UserFansList> userFansListApiCallBack = new ApiCallBack<UserFansList>() {
        @Override
        public void onSuccess(UserFansList userFansList) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            isCanLoadMore(false);

            if (userFansList != null) {

                if (userFansList.userFansListResponse != null) {

                    if (userFansList.userFansListResponse.hasNext) {
                        isCanLoadMore(true);
                    } else {
                        isCanLoadMore(false);
                    }

                    if (userFansList.userFansListResponse.fans != null) {
                        // Example: after a refresh mModifyTime is "", so this page clears the
                        // adapter and the cursor becomes fans.get(0).modifyTime; the next
                        // load-more response finds the cursor set and appends.
                        if (StringUtils.isEmpty(mModifyTime)) {
                            mBaseRecyclerViewAdapter.clearItems();
                            mDataList.clear();
                            mModifyTime = userFansList.userFansListResponse.fans.get(0).modifyTime;
                        }
                        mFansList.addAll(userFansList.userFansListResponse.fans);
                        mBaseRecyclerViewAdapter.addItems(userFansList.userFansListResponse.fans);
                    } else {
                        // A null fans list with text in the search box means the search matched
                        // nothing; with an empty box no toast is shown.
                        if (StringUtils.notEmpty(mEtSearch.getText().toString())) {
                            ToastUtils.getInstance().showInfo(mRecycleView, "没有找到你要搜索的结果");
                        }
                    }

                } else {
                    // Reached when userFansListResponse is null; the server's subMsg is shown only
                    // when it has text.
                    if (StringUtils.notEmpty(userFansList.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mRecycleView, userFansList.errorResponse.subMsg);
                    }
                }
            } else {
                // A null response object gets a generic load-failure message.
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            // Both views are null-checked before use, and load-more is turned off only when the
            // swipe layout is present.
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                isCanLoadMore(false);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(FollowList followList) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isCanLoadMore(false);

        if (followList != null) {

            if (followList.followListResponse != null) {

                if (followList.followListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }

                if (followList.followListResponse.follows != null) {
                    if (StringUtils.isEmpty(mModifyTime)) {
                        mBaseRecyclerViewAdapter.clearItems();
                        mDataList.clear();
                        // The first item's modifyTime becomes the cursor that onDataMore sends for
                        // the next page.
                        mModifyTime = followList.followListResponse.follows.get(0).modifyTime;
                    }
                    mDataList.addAll(followList.followListResponse.follows);
                    mBaseRecyclerViewAdapter.addItems(followList.followListResponse.follows);
                } else {
                    // As with fans, a null follows list triggers the not-found toast only when a
                    // search is active.
                    if (StringUtils.notEmpty(mEtSearch.getText().toString())) {
                        ToastUtils.getInstance().showInfo(mRecycleView, "没有找到你要搜索的结果");
                    }
                }

            } else {
                if (StringUtils.notEmpty(followList.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, followList.errorResponse.subMsg);
                }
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
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            isCanLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the controller for this fragment's type is ever created; the null checks skip the
        // other one.
        if (mFollowListController != null) {
            mFollowListController.cancelRequest();
        }
        if (mFansListController != null) {
            mFansListController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is keyed by the class's simple name and is paired with onPageEnd in
        // onPause.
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
