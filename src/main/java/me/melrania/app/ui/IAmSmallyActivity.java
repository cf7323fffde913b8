package me.melrania.app.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.SmallySettingFragment;
import me.melrania.app.fragment.SmallyZiZhiFragment;

/**
 * 我是小Y：价格和自动接单设置，及我的资质（两页）
 */
public class IAmSmallyActivity extends BaseAbsActivity {

    private Fragment mSettingFragment;
    private Fragment mZiZhiFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSettingFragment = SmallySettingFragment.newInstance();
        mZiZhiFragment = SmallyZiZhiFragment.newInstance();
        // Pages a recreated activity would restore are not kept: these new ones replace them.
        super.onCreate(null);
        setTitle("我是小Y");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_base_container, mZiZhiFragment).hide(mZiZhiFragment).commit();
        TabLayout tabLayout = new TabLayout(this);
        tabLayout.addTab(tabLayout.newTab().setText("设置"));
        tabLayout.addTab(tabLayout.newTab().setText("资质"));
        ((ViewGroup) mIvTopLine.getParent()).addView(tabLayout, 2,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                boolean isZiZhi = tab.getPosition() == 1;
                getSupportFragmentManager().beginTransaction()
                        .show(isZiZhi ? mZiZhiFragment : mSettingFragment)
                        .hide(isZiZhi ? mSettingFragment : mZiZhiFragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected Fragment getFragment() {
        return mSettingFragment;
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
