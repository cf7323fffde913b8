package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.CouponListFragment;

/**
 * 优惠券，"data"为true时只查看，false时选择一张使用
 */
public class CouponListActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getBooleanExtra("data", false) ? "我的优惠券" : "选择优惠券");
    }

    @Override
    protected Fragment getFragment() {
        return CouponListFragment.newInstance(getIntent().getBooleanExtra("data", false));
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
