/*
 * Hosts SmallyZiZhiFragment under the title 小Y审核中, returned through the getFragment hook of
 * BaseAbsActivity. No extras are read or passed on. onResume and onPause report the page session
 * to Umeng analytics through MobclickAgent.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.SmallyZiZhiFragment;

/**
 * 小Y审核中：查看提交的资质
 */
public class SmallyShenheActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("小Y审核中");
    }

    @Override
    protected Fragment getFragment() {
        return SmallyZiZhiFragment.newInstance();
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
