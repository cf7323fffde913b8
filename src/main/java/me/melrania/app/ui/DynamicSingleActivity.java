package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.DynamicSingleFragment;

/**
 * 动态详情，"data"为动态id
 */
public class DynamicSingleActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("动态详情");
    }

    @Override
    protected Fragment getFragment() {
        return DynamicSingleFragment.newInstance(getIntent().getIntExtra("data", 0));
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
