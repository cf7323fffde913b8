package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.DynamicMessageFragment;

/**
 * 动态消息
 */
public class DynamicMessageActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("动态消息");
    }

    @Override
    protected Fragment getFragment() {
        return DynamicMessageFragment.newInstance();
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
