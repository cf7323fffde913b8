package me.melrania.app.view.datepick;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the screen the activity shows on, in pixels.
 */
public class ScreenInfo {

	private int height;

	public ScreenInfo(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Read once at construction, for the orientation at that moment.
		height = metric.heightPixels;
	}

	public int getHeight() {
		return height;
	}
}
