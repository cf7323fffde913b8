/*
 * Hosts the new-friend or followed-users list. The "type" extra is used both as the title and as
 * the fragment's argument. Resume and pause are reported to Umeng analytics.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.NewFriendFragment;
import me.melrania.app.util.StringUtils;

/**
 * 新朋友或我的关注，type同时作为标题
 */
public class NewFriendActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty type leaves the default title in place. The fragment still receives
        // the raw extra, which may be null.
        if (StringUtils.notEmpty(getIntent().getStringExtra("type"))) {
            setTitle(getIntent().getStringExtra("type"));
        }
    }

    @Override
    protected Fragment getFragment() {
        return NewFriendFragment.newInstance(getIntent().getStringExtra("type"));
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
