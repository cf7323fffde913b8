/*
 * Changes the visibility of several views at once. setViewsGone uses GONE, which frees the layout
 * space; setViewsVisible uses INVISIBLE, which keeps the space.
 */
package me.melrania.app.util;

import android.view.View;

/**
 * View显示隐藏工具
 */
public class ViewUtils {

    /**
     * @param gone TRUE ---》GONE，FALSE ---》VISIBLE
     */
    public static void setViewsGone(boolean gone, View... views) {
        // Each element is used directly, so a null entry in views throws.
        for (View view : views) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * @param visible TRUE ---》VISIBLE，FALSE ---》INVISIBLE
     */
    public static void setViewsVisible(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
