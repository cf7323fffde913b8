/*
 * A vertical picker that shows rows of adapter text with the selected row in the middle band, and
 * moves by drag, fling and a final snap. Touches go to a GestureDetector: onScroll feeds pixel
 * deltas straight into doScroll, while onFling starts the Scroller, whose positions computeScroll
 * turns into doScroll deltas on each frame. When the scroller finishes or a non-cyclic end is hit,
 * justify starts a short scroll that brings the wheel to rest on a row. doScroll, setCurrentItem
 * and onDraw share mCurrentItem and mOffset, and listeners hear of each change of selected index.
 */
package me.melrania.app.view.datepick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示几个条目，中间一行为选中项。上下拖动或快速滑动来滚动，停下后对齐到最近的条目。
 */
public class WheelView extends View {

	/**
	 * Height is this many rows, but onDraw draws one more row on each side so a row sliding in
	 * during a drag is already painted.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int CENTER_COLOR = Color.parseColor("#333333");
	private static final int ITEM_COLOR = Color.parseColor("#999999");
	private static final int LINE_COLOR = Color.parseColor("#DDDDDD");

	private WheelAdapter mAdapter;
	/**
	 * Index of the item in the middle row; within 0 to count-1 while the adapter has items.
	 */
	private int mCurrentItem;
	private boolean isCyclic;
	private String mLabel;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mLinePaint = new Paint();
	/**
	 * Row height in pixels, always twice the text size.
	 */
	private int mItemHeight;
	/**
	 * Pixels the items are moved down from their rest place, less than one item apart from the
	 * ends of a non-cyclic wheel.
	 */
	private int mOffset;
	/**
	 * Scroller position already applied; the scroller reports absolute positions from 0, so this
	 * is reset to 0 before each fling or snap and only the difference goes to doScroll.
	 */
	private int mLastScrollerY;
	private Scroller mScroller;
	private GestureDetector mGestureDetector;
	private List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mLinePaint.setColor(LINE_COLOR);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// Default text of 18sp in pixels; at a scaled density of 2 that is 36 px text and 72 px
		// rows.
		setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous position minus the current one, so the sign is
				// flipped: a finger moving down gives a positive delta and moves the items down.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				mLastScrollerY = 0;
				// Bounds as wide as an int allows, so only doScroll's end check in computeScroll
				// stops a fling on a non-cyclic wheel.
				mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				// Requests a frame so computeScroll starts pulling positions from the fling.
				ViewCompat.postInvalidateOnAnimation(WheelView.this);
				return true;
			}
		});
	}

	/**
	 * Text size in pixels; rows are twice as high.
	 */
	public void setTextSize(int size) {
		mPaint.setTextSize(size);
		mItemHeight = size * 2;
		// The row height sets the measured height, so a new layout is needed, not only a redraw.
		requestLayout();
		invalidate();
	}

	/**
	 * A current item past the new adapter's end moves to its last item.
	 */
	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		// A null adapter counts as empty; with no items the current index becomes 0. The index is
		// set directly, so listeners are not told of this move.
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (mCurrentItem >= count) {
			mCurrentItem = Math.max(0, count - 1);
		}
		// A half-dragged offset from the old items is dropped.
		mOffset = 0;
		// Measured width depends on the adapter's longest text, hence a new layout.
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		invalidate();
	}

	/**
	 * Text drawn right of the selected item, e.g. a unit.
	 */
	public void setLabel(String label) {
		mLabel = label;
		// The label's width is part of the measured width.
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * Selects an item; out-of-range indexes wrap on a cyclic wheel and are ignored otherwise.
	 */
	public void setCurrentItem(int index) {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return;
		}
		int count = mAdapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps both ways: with 12 items, -1 becomes 11 and 13 becomes 1.
			index = (index % count + count) % count;
		}
		// The chosen row is set to rest exactly in the middle; doScroll puts its own remainder
		// back after calling this.
		mOffset = 0;
		// Listeners hear only of a real change, with the old and new index.
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	/**
	 * Moves the items by delta pixels, selecting each item that passes the middle row. Returns true
	 * when a non-cyclic wheel hit its first or last item.
	 */
	private boolean doScroll(int delta) {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			// With no items any fling is reported as at its end, so computeScroll stops it at
			// once.
			return true;
		}
		int count = mAdapter.getItemsCount();
		mOffset += delta;
		// Whole rows passed, truncated toward zero: with 72 px rows, an offset of 30 plus a delta
		// of 100 gives 130, one step, the current index minus one and a remainder of 58.
		int steps = mOffset / mItemHeight;
		int pos = mCurrentItem - steps;
		boolean atEnd = false;
		if (isCyclic) {
			pos = (pos % count + count) % count;
		} else if (pos <= 0 && mOffset > 0 || pos < 0) {
			steps = mCurrentItem;
			pos = 0;
			atEnd = true;
		} else if (pos >= count - 1 && mOffset < 0 || pos >= count) {
			steps = mCurrentItem - count + 1;
			pos = count - 1;
			atEnd = true;
		}
		mOffset = atEnd ? 0 : mOffset - steps * mItemHeight;
		// setCurrentItem clears mOffset, so the remainder is saved around the call and restored
		// after it.
		int offset = mOffset;
		setCurrentItem(pos);
		mOffset = offset;
		invalidate();
		return atEnd;
	}

	/**
	 * Slides to the nearest item.
	 */
	private void justify() {
		if (mOffset != 0) {
			// Up to half a row, the wheel slides back; beyond it, it goes on to the neighbour.
			// With 72 px rows an offset of 50 gives +22, bringing the offset to 72 so doScroll
			// steps one item back with nothing left; -50 gives -22; 30 gives -30.
			int delta = Math.abs(mOffset) <= mItemHeight / 2 ? -mOffset
					: (mOffset > 0 ? mItemHeight - mOffset : -mItemHeight - mOffset);
			mLastScrollerY = 0;
			mScroller.startScroll(0, 0, 0, delta, 300);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public void computeScroll() {
		// False once the scroller has finished, so frames stop being posted.
		if (mScroller.computeScrollOffset()) {
			int y = mScroller.getCurrY();
			boolean atEnd = doScroll(y - mLastScrollerY);
			mLastScrollerY = y;
			// A snap lands the offset on 0 or a full row, which doScroll turns into 0, so the
			// justify called here after a snap does nothing and the chain ends.
			if (atEnd || mScroller.isFinished()) {
				mScroller.forceFinished(true);
				justify();
			} else {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null) {
			return true;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A new touch catches the wheel, stopping any fling or snap in motion.
			mScroller.forceFinished(true);
			// Keeps a scrolling parent from taking vertical drags away from the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Must run before the check below: a fling starts the scroller during ACTION_UP, and the
		// scroller then being unfinished leaves the snap to computeScroll.
		mGestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
			justify();
		}
		return true;
	}

	private float getMaxTextWidth() {
		int length = mAdapter == null ? 0 : mAdapter.getMaximumLength();
		StringBuilder sb = new StringBuilder();
		// At least two characters are measured; a longest text of 4 is measured as four zeros.
		for (int i = 0; i < Math.max(length, 2); i++) {
			sb.append('0');
		}
		return mPaint.measureText(sb.toString());
	}

	private float getLabelWidth() {
		// Label width plus a gap of a quarter of the text size, the same gap onDraw leaves before
		// the label.
		return mLabel == null ? 0 : mPaint.measureText(mLabel) + mPaint.getTextSize() / 4;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One extra row height of width is added beside the text and label.
		int width = (int) (getMaxTextWidth() + getLabelWidth() + mItemHeight) + getPaddingLeft() + getPaddingRight();
		int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		// resolveSize keeps the parent's exact size and caps the wanted size at an at-most limit.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		// The two lines bound the middle row and are drawn even with no items.
		canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
		canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return;
		}
		int count = mAdapter.getItemsCount();
		// the item text and its label are centred together
		float centerX = (getWidth() - getLabelWidth()) / 2;
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Ascent is negative and descent positive, so this shift puts the text's vertical centre
		// on each row's y.
		float textShift = -(fm.ascent + fm.descent) / 2;
		// 5 / 2 + 1 = 3 rows each side, seven in all.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (isCyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = mAdapter.getItem(index);
			if (text == null) {
				continue;
			}
			// Row centre moved by the current drag or scroll offset.
			float y = centerY + i * mItemHeight + mOffset;
			float distance = Math.abs(y - centerY) / mItemHeight;
			// The dark colour goes only to the row within half a row of the centre.
			mPaint.setColor(distance < 0.5f ? CENTER_COLOR : ITEM_COLOR);
			// Set after setColor, which resets alpha: 255 at the centre, 195 one row away, 135 at
			// two, 75 at three.
			mPaint.setAlpha((int) Math.max(0, 255 - distance * 60));
			canvas.drawText(text, centerX, y + textShift, mPaint);
		}
		if (mLabel != null) {
			mPaint.setColor(CENTER_COLOR);
			mPaint.setTextAlign(Paint.Align.LEFT);
			// The label stays fixed at the middle row, just past half the widest text, and does
			// not move with the offset.
			canvas.drawText(mLabel, centerX + getMaxTextWidth() / 2 + mPaint.getTextSize() / 4, centerY + textShift, mPaint);
			// The paint is shared, so centre alignment is put back for the next frame's items.
			mPaint.setTextAlign(Paint.Align.CENTER);
		}
	}
}
