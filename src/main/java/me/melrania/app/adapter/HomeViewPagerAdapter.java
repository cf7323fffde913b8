/*
 * Supplies the home page fragments to a pager from a list kept by reference. The page index is the
 * list index, and the page count is the list size at each call.
 */
package me.melrania.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页各个页面的适配器，页面顺序即列表顺序
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mListData;

    public HomeViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> listData) {
        super(fm);
        mListData = listData;
    }

    @Override
    public Fragment getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }
}
