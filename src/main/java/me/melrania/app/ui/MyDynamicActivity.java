/*
 * Shows the user's own dynamics. A HomePageDynamicFragment is created with the activity and
 * returned from getFragment. After creation, a controller loads the list for the int stored under
 * the "token" preference. The activity is the controller's callback: it passes the returned user
 * and dynamics into that same fragment, or shows a toast on error. onDestroy cancels the request.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.bean.Dynamic;
import me.melrania.app.bean.DynamicUserList;
import me.melrania.app.controller.DynamicUserListController;
import me.melrania.app.fragment.HomePageDynamicFragment;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

/**
 * 我的Y动态：自己主页的动态列表
 */
public class MyDynamicActivity extends BaseAbsActivity implements ApiCallBack<DynamicUserList> {

    /**
     * Built once, so that onSuccess feeds the same instance that getFragment handed out.
     */
    private HomePageDynamicFragment mDynamicFragment = HomePageDynamicFragment.newInstance();
    private DynamicUserListController mDynamicUserListController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的Y动态");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loaded after onStart, so the list's views exist when the data is handed on.
        mDynamicUserListController = new DynamicUserListController();
        mDynamicUserListController.setApiCallBack(this);
        // The result is handled in onSuccess or onFail below.
        mDynamicUserListController.onLoadRefresh(SharedPreferencesUtils.getInstance().getInt("token"));
    }

    @Override
    protected Fragment getFragment() {
        return mDynamicFragment;
    }

    @Override
    public void onSuccess(DynamicUserList data) {
        if (data != null && data.dynamicUserListResponse != null) {
            mDynamicFragment.setUser(data.dynamicUserListResponse.carefullyChosenUser);
            // A null dynamics list is replaced with an empty ArrayList, so the fragment always
            // receives a non-null list. The user is set before the list.
            mDynamicFragment.setUpViewComponent(data.dynamicUserListResponse.dynamics != null
                            ? data.dynamicUserListResponse.dynamics : new ArrayList<Dynamic>(),
                    SharedPreferencesUtils.getInstance().getInt("token"));
        } else if (data != null && data.errorResponse != null) {
            // An error response with an empty subMsg shows nothing. The generic message is used
            // only when no usable response arrived at all.
            if (StringUtils.notEmpty(data.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mToolbar, data.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mToolbar, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String e) {
        ToastUtils.getInstance().showInfo(mToolbar, R.string.network_error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if the activity is destroyed before onPostCreate runs.
        if (mDynamicUserListController != null) {
            mDynamicUserListController.cancelRequest();
        }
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
}
