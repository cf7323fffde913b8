/*
 * Pages through a caller-supplied list of PhotoView images, using each view itself as its page
 * key.
 */
package me.melrania.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bm.library.PhotoView;

import java.util.ArrayList;

/**
 * 用来显示图片预览的适配器
 */
public class PicturesViewPagerAdapter extends PagerAdapter {

    private ArrayList<PhotoView> mListData;

    public PicturesViewPagerAdapter(ArrayList<PhotoView> list){
        this.mListData = list;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mListData.get(position));
    }

    /**
     * Adds the view at index 0 and returns that same view, which is what lets isViewFromObject
     * match by identity; a PhotoView that already has a parent cannot be added.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mListData.get(position), 0);
        return mListData.get(position);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
