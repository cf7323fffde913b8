/*
 * Hosts the withdrawal settings form under the title 提现设置. It forwards the "only_set",
 * "has_account" and "data" extras to WithdrawSettingFragment and reports page sessions to Umeng
 * analytics through MobclickAgent.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.bean.CapitalAccount;
import me.melrania.app.fragment.WithdrawSettingFragment;

/**
 * 提现设置，"only_set"、"has_account"和"data"(CapitalAccount)原样交给Fragment
 */
public class WithDrawSettingActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现设置");
    }

    @Override
    protected Fragment getFragment() {
        // Absent boolean extras default to false, and a missing "data" extra yields a null
        // CapitalAccount. Each value is passed on without checks.
        return WithdrawSettingFragment.newInstance(getIntent().getBooleanExtra("only_set", false),
                getIntent().getBooleanExtra("has_account", false),
                (CapitalAccount) getIntent().getParcelableExtra("data"));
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
