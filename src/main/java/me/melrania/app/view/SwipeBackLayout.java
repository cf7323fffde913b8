/*
 * Wraps an activity's content so it can be dragged off to the right, closing the activity.
 * attachToActivity moves the decor view's first child into this layout and puts this layout into
 * the decor. Touches then go through ViewDragHelper, which captures the content only when a drag
 * starts at the left edge. DragCallback keeps mContentLeft current for onLayout and for the shade
 * drawn in drawChild. computeScroll runs the settling animation until the content rests at 0, or
 * at the full width, where the activity finishes.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑返回的容器：attachToActivity把Activity的整个界面放进来，从左边缘向右拖动界面，
 * 拖过三成宽度或快速右滑就关闭Activity。The activity's window should be translucent so the screen
 * below shows while dragging.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Share of the width the screen must be dragged past to close when released slowly.
     */
    private static final float FINISH_THRESHOLD = 0.3f;
    /**
     * ARGB value: the top byte is the shade's starting alpha and the low three bytes are its
     * color.
     */
    private static final int SCRIM_COLOR = 0x99000000;

    private ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mContentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // Minimum fling speed: 400 dp per second converted to pixels. A slower release reaches
        // onViewReleased as velocity 0.
        mDragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the activity's whole view tree into this layout, so call it after setContentView
     * (e.g. in onPostCreate).
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Reads the theme's windowBackground resource so the moved content carries that background
        // with it while it is dragged.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The child must be removed from the decor before it is added here, because a view can
        // have only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Slides the screen out to the right and then closes the activity.
     */
    public void scrollToFinishActivity() {
        // Before layout (width 0), or with no attached content, there is nothing to slide, so the
        // activity simply finishes.
        if (mContentView == null || getWidth() == 0) {
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }
        // Starts the slide. computeScroll drives it, and onViewPositionChanged finishes the
        // activity when left reaches the width.
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        try {
            // Returns true once the helper captures the content. After that, the rest of the
            // gesture goes to onTouchEvent instead of the children.
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // a pointer the helper never saw go down
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // keep a dragged screen where it is across layouts
        if (mContentView != null && mContentLeft != 0) {
            // super.onLayout puts the content back at left 0; this shifts it by the stored offset,
            // so a layout pass during a drag does not snap it back.
            mContentView.offsetLeftAndRight(mContentLeft);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // darkens the uncovered strip, less the further the screen is dragged
        if (child == mContentView && mContentLeft > 0 && getWidth() > 0) {
            // Alpha fades linearly with the drag: it starts at 0x99 (153), and at half the width
            // it is 153 * 0.5, which truncates to 76.
            int alpha = (int) (((SCRIM_COLOR >>> 24) & 0xff) * (1 - (float) mContentLeft / getWidth()));
            canvas.save();
            canvas.clipRect(0, 0, mContentLeft, getHeight());
            // Combines the new alpha with the shade's color bits and paints only the strip left of
            // the content.
            canvas.drawColor(alpha << 24 | (SCRIM_COLOR & 0xffffff));
            canvas.restore();
        }
        return result;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step. It returns true while there is more to go, so
        // another frame is requested.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Captures only the content view, and only when the pointer went down on the left
            // edge.
            return mEnable && child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat the content as draggable sideways even when
            // its children consume touches. With the gesture off, the range is 0.
            return mEnable ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left between 0 and the width, so the content can't move left of its start or
            // past the right edge.
            return Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            invalidate();
            // Finishes once the content reaches the full width. overridePendingTransition(0, 0)
            // drops the exit animation, because the screen has already slid out, and isFinishing
            // stops a second finish.
            if (left >= getWidth() && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling closes the activity and any leftward fling returns the content.
            // With velocity 0, the 30% threshold decides; for example, a width of 1080 needs more
            // than 324 px.
            boolean close = xvel > 0 || (xvel == 0 && mContentLeft > getWidth() * FINISH_THRESHOLD);
            mDragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
