/*
 * Runs a contact search for the key given to newInstance and shows the results page by page in the
 * list supplied by BaseAbstractRecyclerViewFragment. The key travels in the fragment arguments
 * under "data" and is read in onCreate; onActivityCreated then installs the adapter and sends the
 * first search. Refresh and load-more replies both come back to onSuccess, where isRefresh decides
 * whether the adapter is emptied before the new page is added at its end.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.ContactSearchAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.ContactSearch;
import me.melrania.app.bean.UserContactSearch;
import me.melrania.app.controller.UserContactSearchController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.ToastUtils;

public class ContactSearchResultFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<ContactSearch> {
    private String mSearchKey;
    private UserContactSearchController mUserContactSearchController;

    private ArrayList<UserContactSearch> mDataList = new ArrayList<>();
    /**
     * Starts true so the first search replaces rather than appends, and is set again by each
     * refresh; the next reply carrying a list clears old rows and turns it off.
     */
    private boolean isRefresh = true;

    public static ContactSearchResultFragment newInstance(String searchKey) {
        ContactSearchResultFragment fragment = new ContactSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", searchKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mSearchKey stays null and is passed on to the controller as is.
            mSearchKey = getArguments().getString("data");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mBaseRecyclerViewAdapter = new ContactSearchAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        if (mUserContactSearchController == null) {
            mUserContactSearchController = new UserContactSearchController();
        }
        mUserContactSearchController.setApiCallBack(this);
        mUserContactSearchController.onLoadRefresh(mSearchKey);
    }

    @Override
    public void onDataRefresh() {
        isRefresh = true;
        if (mUserContactSearchController != null) {
            mUserContactSearchController.onLoadRefresh(mSearchKey);
        }
    }

    @Override
    public void onDataMore() {
        // Load-more stays off from here until onSuccess sets it again from hasNext.
        isCanLoadMore(false);
        if (mUserContactSearchController != null) {
            mUserContactSearchController.onLoadMore(mSearchKey);
        }
    }

    @Override
    public void onSuccess(ContactSearch contactSearch) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isCanLoadMore(false);
        if (contactSearch != null) {
            if (contactSearch.userContactSearchResponse != null) {
                if (contactSearch.userContactSearchResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (contactSearch.userContactSearchResponse.userContactSearch != null) {
                    if (isRefresh) {
                        mDataList.clear();
                        mBaseRecyclerViewAdapter.clearItems();
                        isRefresh = false;
                    }
                    mDataList.addAll(contactSearch.userContactSearchResponse.userContactSearch);
                    // Inserting at the current item count appends: after a 10-row page the next
                    // page starts at index 10; mDataList receives the same rows so both stay in
                    // step.
                    mBaseRecyclerViewAdapter.addItems(contactSearch.userContactSearchResponse.userContactSearch, mBaseRecyclerViewAdapter.getItemCount());
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, contactSearch.errorResponse.subMsg);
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
            // Load-more is switched off here only while the refresh layout is still bound.
            isCanLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUserContactSearchController != null) {
            mUserContactSearchController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to MobclickAgent under the class's simple name; onPause ends it under
        // the same name so start and end pair up.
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
