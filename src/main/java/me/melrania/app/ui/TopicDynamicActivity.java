package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.TopicDynamicListFragment;
import me.melrania.app.util.StringUtils;

/**
 * 话题动态，"name"为话题名称(标题)，"id"为话题id
 */
public class TopicDynamicActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StringUtils.notEmpty(getIntent().getStringExtra("name"))) {
            setTitle(getIntent().getStringExtra("name"));
        }
    }

    @Override
    protected Fragment getFragment() {
        return TopicDynamicListFragment.newInstance(getIntent().getIntExtra("id", 0), 0, 0);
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
