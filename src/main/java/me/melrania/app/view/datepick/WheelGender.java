/*
 * Fills a non-cyclic wheel with two gender labels, preselects the first, and getGender returns the
 * label at the wheel's current index.
 */
package me.melrania.app.view.datepick;

import android.view.View;

import me.melrania.app.R;

public class WheelGender {

	private View view;
	private WheelView mWvGender;
	final String[] mArrayGender = new String[] { "男", "女" };

	public WheelGender(View view) {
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
		mWvGender = (WheelView) view.findViewById(R.id.wv_gender);
		mWvGender.setAdapter(new ArrayWheelAdapter<String>(mArrayGender));
		mWvGender.setCurrentItem(0);
		mWvGender.setCyclic(false);
	}

	/**
	 * The index is used directly on the two-entry array, so it must be 0 or 1.
	 */
	public String getGender() {
		return mArrayGender[mWvGender.getCurrentItem()];
	}
	
}
