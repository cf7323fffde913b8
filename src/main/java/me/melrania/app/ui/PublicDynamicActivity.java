/*
 * Hosts the picture-dynamic publishing screen under the title "发布动态". It supplies a
 * PublicDynamicFragment from getFragment and reports resume and pause to Umeng analytics.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.PublicDynamicFragment;

/**
 * 发布图片动态
 */
public class PublicDynamicActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布动态");
    }

    @Override
    protected Fragment getFragment() {
        // A new fragment instance is created on each call.
        return PublicDynamicFragment.newInstance();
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
