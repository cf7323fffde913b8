/*
 * Base screen whose toolbar has its own title view showing the activity title, and whose home
 * button finishes the screen. Subclasses supply the content through getFragment. It is placed in
 * the container only on a fresh start.
 */
package me.melrania.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import me.melrania.app.R;

/**
 * 带Toolbar的Activity基类，内容为getFragment()返回的Fragment
 */
public abstract class BaseAbsActivity extends AppCompatActivity {

    protected Toolbar mToolbar;
    protected TextView mToolbarTitle;
    /**
     * 顶部分割线，默认隐藏
     */
    protected ImageView mIvTopLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_abs);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mIvTopLine = (ImageView) findViewById(R.id.iv_base_top_line);
        // The toolbar becomes the action bar first, so the calls that follow apply to it.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden, and the separate title view shows the title instead.
        actionBar.setDisplayShowTitleEnabled(false);
        mToolbarTitle.setText(getTitle());
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_base_container, getFragment()).commit();
        }
    }

    /**
     * 返回要显示的Fragment
     */
    protected abstract Fragment getFragment();

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Title changes can arrive before onCreate has found the view.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
