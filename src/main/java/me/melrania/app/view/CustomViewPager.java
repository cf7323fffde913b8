/*
 * When not scrollable, both touch handlers return false without calling the ViewPager code. The
 * pager then neither intercepts nor consumes touches, and its children and parent get them
 * instead.
 */
package me.melrania.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipe between pages can be switched off; setCurrentItem still changes pages.
 */
public class CustomViewPager extends ViewPager {

    private boolean isScrollable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when swiping is off the pager's drag tracking never sees the
        // event.
        return isScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also tells the parent that this view did not consume the event.
        return isScrollable && super.onTouchEvent(ev);
    }
}
