package me.melrania.app.listener;

import me.melrania.app.view.SwipeBackLayout;

/**
 * Implemented by screens that can be closed by a swipe gesture.
 */
public interface SwipeBackListener {

    /**
     * set the activity whether swipe finished
     * @param enable
     */
    public void setSwipeBackEnable(boolean enable);

    public SwipeBackLayout getSwipeBackLayout();

    /**
     * Finishes the screen by running the swipe-out animation instead of closing it at once.
     */
    public void scrollToFinishActivity();
}
