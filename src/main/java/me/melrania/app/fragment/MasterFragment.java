/*
 * Shows four user-list fragments in a ViewPager linked to a TabLayout, titled from TITLES by
 * position, with a search box and a filter item in the toolbar. The current page index decides the
 * search type sent to HomeSearchFragment, whether the filter item is visible, and the type passed
 * to ShaiXuanActivity. Because the menu depends on the page, every page change invalidates the
 * options menu so onPrepareOptionsMenu runs again.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.HomeViewPagerAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.ui.ShaiXuanActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

/**
 * 首页"达人"：精选、新人、附近、悦女郎，顶部搜索昵称，工具栏筛选精选/新人
 */
public class MasterFragment extends BaseAbsFragment {

    /**
     * Tab titles by page index; the order must match the fragments added in onActivityCreated,
     * since getPageTitle indexes this array with the adapter position.
     */
    private static final String[] TITLES = {"精选", "新人", "附近", "悦女郎"};
    private ViewPager mViewPager;

    public static MasterFragment newInstance() {
        return new MasterFragment();
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_master;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and the other menu callbacks to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<Fragment> listData = new ArrayList<>();
        listData.add(SelectFragment.newInstance());
        listData.add(UserNewListFragment.newInstance());
        listData.add(UserNearbyFragment.newInstance());
        listData.add(YueNvLangFragment.newInstance());
        mViewPager = (ViewPager) getView().findViewById(R.id.vp_master);
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(TITLES.length - 1);
        mViewPager.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(), listData) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) getView().findViewById(R.id.tl_master)).setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getActivity().supportInvalidateOptionsMenu();
            }
        });
        ((EditText) getView().findViewById(R.id.et_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = v.getText().toString().trim();
                if (StringUtils.notEmpty(content)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", content);
                    // 在新人页搜新人(2)，其余搜精选(1)
                    bundle.putInt("type", mViewPager.getCurrentItem() == 1 ? 2 : 1);
                    ContainerActivity.start("搜索", HomeSearchFragment.class, bundle);
                }
                // Returns true even for blank input, so the editor action is always consumed.
                return true;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.menu_master_shaixuan, Menu.NONE, "筛选")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * mViewPager is null if the menu is prepared before onActivityCreated, and the item then stays
     * visible; afterwards it shows only on pages 0 and 1.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // 附近页有自己的筛选，悦女郎页不筛选
        menu.findItem(R.id.menu_master_shaixuan).setVisible(mViewPager == null || mViewPager.getCurrentItem() < 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_master_shaixuan) {
            // type：1精选 2新人，与ShaiXuanParam的接收方一致
            Bundle bundle = new Bundle();
            // Reachable only on pages 0 and 1 while the item is visible, giving type 1 or 2; for
            // example, page 1 yields 2.
            bundle.putInt("type", mViewPager.getCurrentItem() + 1);
            Utils.getInstance().startNewActivity(ShaiXuanActivity.class, bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
