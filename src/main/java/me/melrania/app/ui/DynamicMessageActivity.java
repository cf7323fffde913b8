package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.DynamicMessageFragment;
import me.melrania.app.fragment.PraiseMyListFragment;

/**
 * 动态消息：收到的评论和打赏，工具栏切换到收到的赞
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
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_dynamic_message, Menu.NONE, "评论打赏").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, R.id.menu_dynamic_praise, Menu.NONE, "赞").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * 切换评论打赏消息和收到的赞
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_dynamic_message || item.getItemId() == R.id.menu_dynamic_praise) {
            boolean praise = item.getItemId() == R.id.menu_dynamic_praise;
            setTitle(praise ? "收到的赞" : "动态消息");
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_base_container,
                    praise ? PraiseMyListFragment.newInstance() : DynamicMessageFragment.newInstance()).commit();
            return true;
        }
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
