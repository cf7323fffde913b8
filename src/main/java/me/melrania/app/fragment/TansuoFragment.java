/*
 * Shows four feed fragments in a ViewPager linked to a TabLayout, titled from TITLES by position,
 * and adds two always-visible toolbar items. One opens MyDynamicPopwindow anchored on the tab bar,
 * which is why the TabLayout is kept in a field. The other opens UploadFileFragment inside
 * ContainerActivity.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.HomeViewPagerAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.view.MyDynamicPopwindow;

/**
 * 首页"探索"：最新、附近、关注的动态和话题，工具栏打开"发布动态/动态消息"菜单和"写动态"
 */
public class TansuoFragment extends BaseAbsFragment {

    /**
     * Titles by page index; getPageTitle reads this array, so it must stay in the same order as
     * the fragments in onActivityCreated.
     */
    private static final String[] TITLES = {"最新", "附近", "关注", "话题"};
    private TabLayout mTabLayout;

    public static TansuoFragment newInstance() {
        return new TansuoFragment();
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_tansuo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<Fragment> listData = new ArrayList<>();
        // The first two pages are the same fragment class, told apart only by the argument 0 or 1.
        listData.add(DynamicListFragment.newInstance(0));
        listData.add(DynamicListFragment.newInstance(1));
        listData.add(FollowDynamicListFragment.newInstance());
        listData.add(TopicListFragment.newInstance());
        ViewPager viewPager = (ViewPager) getView().findViewById(R.id.vp_tansuo);
        // A limit of 3 keeps all four pages in memory, so swiping back does not reload them.
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        viewPager.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(), listData) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        mTabLayout = (TabLayout) getView().findViewById(R.id.tl_tansuo);
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.menu_tansuo_dynamic, Menu.NONE, "动态")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, R.id.menu_tansuo_upload, Menu.NONE, "写动态")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_tansuo_dynamic) {
            // Anchored to the tab bar; a new popup is built on each tap.
            new MyDynamicPopwindow(getActivity()).showPopWindow(mTabLayout);
            return true;
        }
        if (item.getItemId() == R.id.menu_tansuo_upload) {
            // 文字加多张图片
            ContainerActivity.start("写动态", UploadFileFragment.class, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
