/*
 * Hosts SelectSignUserFragment under the title 报名用户, returned through the getFragment hook of
 * BaseAbsActivity. No intent extras are read, so the fragment is created without arguments.
 * onResume and onPause forward the page lifecycle to Umeng analytics.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.SelectSignUserFragment;

/**
 * 我发布的需求的报名用户
 */
public class SelectSignUserActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("报名用户");
    }

    @Override
    protected Fragment getFragment() {
        return SelectSignUserFragment.newInstance();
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
