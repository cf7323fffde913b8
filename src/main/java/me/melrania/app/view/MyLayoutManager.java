package me.melrania.app.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager for a list nested in another list: it never scrolls vertically, so vertical
 * drags go on to the outer list while a horizontal list still scrolls sideways.
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is left to LinearLayoutManager, so only a horizontal inner list
        // scrolls.
        return false;
    }
}
