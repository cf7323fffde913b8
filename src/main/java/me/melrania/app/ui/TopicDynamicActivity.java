/*
 * Lists posts under one topic, identified by the "id" extra. The topic "name" becomes the title
 * only when it is non-empty. Three always-visible toolbar items switch the list by replacing the
 * hosted TopicDynamicListFragment with new arguments. The first fragment uses the same arguments
 * as 最新.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.TopicDynamicListFragment;
import me.melrania.app.util.StringUtils;

/**
 * 话题动态，"name"为话题名称(标题)，"id"为话题id；工具栏切换最新、热门、附近
 */
public class TopicDynamicActivity extends BaseAbsActivity {

    private static final String[] MODES = {"最新", "热门", "附近"};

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
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MODES.length; i++) {
            // Each item id is Menu.FIRST plus its MODES index, which onOptionsItemSelected
            // subtracts to recover the mode.
            menu.add(Menu.NONE, Menu.FIRST + i, i, MODES[i]).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    /**
     * 最新、热门（一天内点赞最多）、附近
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mode = item.getItemId() - Menu.FIRST;
        if (mode >= 0 && mode < MODES.length) {
            // For 最新 (mode 0), both trailing arguments are 0. For 热门 (mode 1), the third argument
            // is 24 * 60 = 1440. For 附近 (mode 2), the second argument is 1.
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_base_container,
                    TopicDynamicListFragment.newInstance(getIntent().getIntExtra("id", 0), mode == 2 ? 1 : 0,
                            mode == 1 ? 24 * 60 : 0)).commit();
            return true;
        }
        // Ids outside the three mode items, such as the home button, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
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
