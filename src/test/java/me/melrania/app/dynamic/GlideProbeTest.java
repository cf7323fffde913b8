package me.melrania.app.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import me.melrania.app.JobTest;
import me.melrania.app.ui.PublicDynamicActivity;

public class GlideProbeTest extends JobTest {
    @Test
    public void probe() throws Exception {
        PublicDynamicActivity a = Robolectric.buildActivity(PublicDynamicActivity.class).setup().get();
        File f = PublishTest.picture("p.png", 40, 30);
        final String[] res = {null};
        Glide.with(a).load(f.getPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) { res[0] = "ok " + resource.getWidth() + "x" + resource.getHeight(); }
            @Override public void onLoadFailed(Exception e, Drawable errorDrawable) { res[0] = "fail " + e; if (e != null) e.printStackTrace(System.out); }
        });
        for (int i = 0; i < 50 && res[0] == null; i++) { settle(); }
        System.out.println("DBG glide " + res[0]);
    }
}
