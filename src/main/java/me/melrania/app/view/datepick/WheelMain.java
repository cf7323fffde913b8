package me.melrania.app.view.datepick;

import android.view.View;

import java.util.Calendar;

import me.melrania.app.R;

/**
 * Wraps the year, month and day wheels of a picker view (ids year, month, day) and, when asked
 * for, its hour and minute wheels (ids hour, minute); getTime gives the chosen date as
 * yyyy-MM-dd, followed by " HH:mm" with the time wheels.
 */
public class WheelMain {

	private static final int START_YEAR = 1900;

	private View view;
	private WheelView mWvYear;
	private WheelView mWvMonth;
	private WheelView mWvDay;
	private WheelView mWvHour;
	private WheelView mWvMinute;
	private boolean hasSelectTime;
	/**
	 * Screen height in pixels, set by the caller before initDateTimePicker; the wheel text is sized
	 * from it.
	 */
	public int screenheight;

	public WheelMain(View view, boolean hasSelectTime) {
		super();
		this.view = view;
		this.hasSelectTime = hasSelectTime;
	}

	/**
	 * Opens the wheels at the given date; month is 0-based as in Calendar. Years run from 1900 to
	 * this year.
	 */
	public void initDateTimePicker(int year, int month, int day) {
		int endYear = Calendar.getInstance().get(Calendar.YEAR);
		mWvYear = (WheelView) view.findViewById(R.id.year);
		mWvMonth = (WheelView) view.findViewById(R.id.month);
		mWvDay = (WheelView) view.findViewById(R.id.day);

		mWvYear.setAdapter(new NumericWheelAdapter(START_YEAR, endYear));
		mWvYear.setCyclic(false);
		mWvYear.setLabel("年");
		// The index is offset from 1900, e.g. 1995 → item 95. year must be between 1900 and this
		// year.
		mWvYear.setCurrentItem(year - START_YEAR);

		mWvMonth.setAdapter(new NumericWheelAdapter(1, 12));
		mWvMonth.setCyclic(true);
		mWvMonth.setLabel("月");
		// month is 0-based, and item 0 shows 1.
		mWvMonth.setCurrentItem(month);

		mWvDay.setCyclic(true);
		mWvDay.setLabel("日");
		// Day items are set from the chosen year and month before the day is picked, so a February
		// outside a leap year offers 28.
		updateDays();
		// day is 1-based, and item 0 shows 1.
		mWvDay.setCurrentItem(day - 1);

		// the number of days follows the chosen year and month
		OnWheelChangedListener dateListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		mWvYear.addChangingListener(dateListener);
		mWvMonth.addChangingListener(dateListener);

		// Integer math: height 1920 gives 1920 / 100 * 3 = 57. screenheight left at 0 gives 0, and
		// the wheels keep their own size.
		int textSize = screenheight / 100 * 3;
		if (hasSelectTime) {
			mWvHour = (WheelView) view.findViewById(R.id.hour);
			mWvMinute = (WheelView) view.findViewById(R.id.minute);
			mWvHour.setAdapter(new NumericWheelAdapter(0, 23));
			mWvHour.setCyclic(true);
			mWvHour.setLabel("时");
			mWvMinute.setAdapter(new NumericWheelAdapter(0, 59));
			mWvMinute.setCyclic(true);
			mWvMinute.setLabel("分");
			if (textSize > 0) {
				mWvHour.setTextSize(textSize);
				mWvMinute.setTextSize(textSize);
			}
		}
		if (textSize > 0) {
			mWvYear.setTextSize(textSize);
			mWvMonth.setTextSize(textSize);
			mWvDay.setTextSize(textSize);
		}
	}

	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() drops every other field, so only year and month decide the length. The month
		// item is already 0-based, as Calendar expects.
		c.set(START_YEAR + mWvYear.getCurrentItem(), mWvMonth.getCurrentItem(), 1);
		// e.g. month item 1 in a leap year gives 1 to 29.
		mWvDay.setAdapter(new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	private static String twoDigits(int value) {
		// Pads 0..9 to two digits: 7 → "07".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	public String getTime() {
		StringBuilder sb = new StringBuilder();
		// Month and day items are 0-based, hence +1. Hour and minute items equal their values.
		sb.append(START_YEAR + mWvYear.getCurrentItem()).append("-")
				.append(twoDigits(mWvMonth.getCurrentItem() + 1)).append("-")
				.append(twoDigits(mWvDay.getCurrentItem() + 1));
		if (hasSelectTime) {
			sb.append(" ").append(twoDigits(mWvHour.getCurrentItem()))
					.append(":").append(twoDigits(mWvMinute.getCurrentItem()));
		}
		return sb.toString();
	}
}
