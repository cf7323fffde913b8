package me.melrania.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show a hidden button. A row is a layout whose children reach
 * past its right edge (e.g. a horizontal row: content as wide as the row, then the delete button);
 * swiping left scrolls the row until that part shows. Only one row is open at a time; turnToNormal() closes it.
 */
public class SwipeListView extends ListView {

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The row's scroll at touch down, so dragging an open row continues from where it is.
     */
    private int mDownScrollX;
    /**
     * Row under the finger, and the row that is slid open.
     */
    private View mTouchView;
    private View mOpenView;
    private boolean isSwiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Slides the open row back.
     */
    public void turnToNormal() {
        if (mOpenView != null) {
            mOpenView.scrollTo(0, 0);
            mOpenView = null;
        }
    }

    /**
     * How far the row's children reach past its right edge; 0 means the row cannot slide.
     */
    private int getHiddenWidth(View row) {
        int right = 0;
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                right = Math.max(right, group.getChildAt(i).getRight());
            }
        }
        // e.g. a row 720 wide whose children end at 900 gives 180. A plain view gives 0.
        return Math.max(0, right - row.getWidth());
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // Needs a slidable row, movement past the touch slop, and more sideways than vertical
        // movement.
        return mTouchView != null && getHiddenWidth(mTouchView) > 0
                && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                isSwiping = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                // getChildAt counts only visible rows, hence the offset by the first visible
                // position.
                mTouchView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // Touching another row closes the open one. The open row itself stays open so it
                // can be slid back.
                if (mOpenView != null && mOpenView != mTouchView) {
                    turnToNormal();
                }
                mDownScrollX = mTouchView == null ? 0 : mTouchView.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag(ev)) {
                    isSwiping = true;
                    // Intercepting here sends the children a cancel and brings the rest of the
                    // gesture to onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // When no child took the down, moves arrive here directly, so the drag is detected
                // here too.
                if (!isSwiping && isHorizontalDrag(ev)) {
                    isSwiping = true;
                    // the list stops its own press and scroll handling for this gesture
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isSwiping) {
                    // Keeps any outer scroll container from taking the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // e.g. a closed row, finger 60px left of the down point: x = 0 + 60, then
                    // clamped to 0..hidden.
                    int x = mDownScrollX + (int) (mDownX - ev.getX());
                    mTouchView.scrollTo(Math.max(0, Math.min(x, getHiddenWidth(mTouchView))), 0);
                    return true;
                }
                // the list scrolls vertically, so the open row slides back
                if (mOpenView != null && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    turnToNormal();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSwiping) {
                    isSwiping = false;
                    // With hidden 180, a release at 91 or more stays open and 90 slides back,
                    // because the half is an integer.
                    int hidden = getHiddenWidth(mTouchView);
                    // past half way the row stays open, otherwise it slides back
                    if (mTouchView.getScrollX() > hidden / 2) {
                        mTouchView.scrollTo(hidden, 0);
                        mOpenView = mTouchView;
                    } else {
                        mTouchView.scrollTo(0, 0);
                        if (mOpenView == mTouchView) {
                            mOpenView = null;
                        }
                    }
                    // Consumed, so the list does not treat the release as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
