// Stand-in for the PhotoView library's com.bm.library.PhotoView (not served by any registry): an ImageView that,
// once enable() is called, zooms to twice its size on a double tap and back on the next.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean mEnabled;
    private final GestureDetector mDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only double-tap zoom here; the PhotoView library also zooms by pinch.
                float scale = getScaleX() > 1f ? 1f : 2f;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        mEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mEnabled ? mDetector.onTouchEvent(event) || super.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
