/*
 * Base activity whose window can be swiped right to finish, using a SwipeBackLayout. The layout is
 * created in onCreate and attached in onPostCreate, after subclasses have set their content. The
 * remaining methods forward to that layout.
 */
package me.melrania.app.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import me.melrania.app.listener.SwipeBackListener;
import me.melrania.app.view.SwipeBackLayout;

/**
 * 可右滑关闭的Activity基类：SwipeBackLayout包住页面内容，滑出后关闭页面
 */
public class BaseSwipeBackActivity extends AppCompatActivity implements SwipeBackListener {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before subclasses run the rest of their onCreate, so the forwarding methods
        // already work there.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 内容设置完成后再把SwipeBackLayout放到DecorView和内容之间
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
