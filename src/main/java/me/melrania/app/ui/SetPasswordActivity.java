/*
 * Hosts SetPasswordFragment, which getFragment builds from four string extras: "type", "phone",
 * "valid_code" and "REFEREE". A non-empty "type" is also shown as the title, and resume and pause
 * are reported to Umeng analytics.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.SetPasswordFragment;
import me.melrania.app.util.StringUtils;

/**
 * 密码设置页面，type同时作为标题
 */
public class SetPasswordActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StringUtils.notEmpty(getIntent().getStringExtra("type"))) {
            setTitle(getIntent().getStringExtra("type"));
        }
    }

    @Override
    protected Fragment getFragment() {
        // The argument order must match newInstance's parameters; a missing extra arrives as null.
        return SetPasswordFragment.newInstance(getIntent().getStringExtra("type"),
                getIntent().getStringExtra("phone"),
                getIntent().getStringExtra("valid_code"),
                getIntent().getStringExtra("REFEREE"));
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
