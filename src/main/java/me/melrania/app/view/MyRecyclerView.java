package me.melrania.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView placed inside a row of another list. While a drag goes mostly sideways it keeps
 * the outer list from taking the touch, so the inner horizontal list can be swiped.
 */
public class MyRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Blocks the parent on touch down, before the drag direction is known, so the
                // outer list cannot take the gesture early.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical drag is handed back to the outer list.
                if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    // Once handed back, the gesture stays with the outer list. Only the next
                    // ACTION_DOWN blocks interception again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Always passes on to RecyclerView, so its own scrolling still runs.
        return super.dispatchTouchEvent(ev);
    }
}
