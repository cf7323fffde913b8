/*
 * Hosts ModifyinfoTopFragment, which getFragment builds from the intent's "name" and "data" string
 * extras. A non-empty "name" also becomes the title, otherwise the base class title stays;
 * mIvTopLine is shown, and resume and pause are reported to Umeng analytics.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.ModifyinfoTopFragment;
import me.melrania.app.util.StringUtils;

/**
 * 顶部修改
 */
public class ModifyTopActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StringUtils.notEmpty(getIntent().getStringExtra("name"))) {
            setTitle(getIntent().getStringExtra("name"));
        }
        mIvTopLine.setVisibility(View.VISIBLE);

    }

    @Override
    protected Fragment getFragment() {
        // Missing extras reach the fragment as null.
        return ModifyinfoTopFragment.newInstance(
                getIntent().getStringExtra("name"),
                getIntent().getStringExtra("data"));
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
