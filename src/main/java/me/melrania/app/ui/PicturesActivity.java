/*
 * Shows a dynamic's pictures full screen in a ViewPager. One zoomable PhotoView is built for each
 * Materials item in the "data" extra, and Glide loads each view from the URL that MaterialUrlUtil
 * builds. The views are handed to PicturesViewPagerAdapter in list order.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.PicturesViewPagerAdapter;
import me.melrania.app.bean.Materials;
import me.melrania.app.util.MaterialUrlUtil;

/**
 * 全屏查看动态的图片（"data"为Materials列表），可左右滑动、双击放大
 */
public class PicturesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures);
        ArrayList<Materials> materials = getIntent().getParcelableArrayListExtra("data");
        ArrayList<PhotoView> photoViews = new ArrayList<>();
        // A missing extra yields an empty pager rather than a crash.
        if (materials != null) {
            for (Materials material : materials) {
                PhotoView photoView = new PhotoView(this);
                // Turns on the view's zoom gestures.
                photoView.enable();
                Glide.with(this).load(MaterialUrlUtil.getImageUrl(material.materialUrl)).into(photoView);
                photoViews.add(photoView);
            }
        }
        ((ViewPager) findViewById(R.id.vp_pictures)).setAdapter(new PicturesViewPagerAdapter(photoViews));
    }
}
