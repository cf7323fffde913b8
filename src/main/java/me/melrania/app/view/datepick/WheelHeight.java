/*
 * Offers whole-centimetre heights on a non-cyclic wheel. The array is filled before the adapter is
 * built from it, and getHeight maps the selected index back through the same array.
 */
package me.melrania.app.view.datepick;

import android.view.View;

import me.melrania.app.R;

public class WheelHeight {
	private View view;
	private WheelView mWvHeight;
	private static final int MIN_HEIGHT = 140;
	private static final int MAX_HEIGHT = 260;
	/**
	 * 260 - 140 + 1 = 121 slots, so both ends are included.
	 */
	private Integer[] mHeights = new Integer[MAX_HEIGHT - MIN_HEIGHT + 1];

	public WheelHeight(View view) {
		super();
		this.view = view;
		setView(view);
		initData();
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	private void initData() {
		for (int i = 0; i < MAX_HEIGHT - MIN_HEIGHT + 1; i++) {
			mHeights[i] = MIN_HEIGHT + i;
		}
		mWvHeight = (WheelView) view.findViewById(R.id.height);
		mWvHeight.setLabel("cm");
		mWvHeight.setAdapter(new ArrayWheelAdapter<Integer>(mHeights));
		// Index 20 preselects 140 + 20 = 160 cm.
		mWvHeight.setCurrentItem(20);
		mWvHeight.setCyclic(false);
	}

	public Integer getHeight() {
		return mHeights[mWvHeight.getCurrentItem()];
	}
}
