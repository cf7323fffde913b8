/*
 * Hosts the profile-completion step of registration under the title 完善资料. RegisterUserInfoFragment
 * is returned through the getFragment hook of BaseAbsActivity, and onResume and onPause report the
 * page session to Umeng analytics.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.RegisterUserInfoFragment;

/**
 * 注册：完善个人资料
 */
public class RegisterUserInfoActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("完善资料");
    }

    @Override
    protected Fragment getFragment() {
        return RegisterUserInfoFragment.newInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so each period the page is visible is counted
        // once.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
