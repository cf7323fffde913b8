/*
 * Drives four wheels found on the supplied layout to pick a start slot and a length. The day wheel
 * offers today, tomorrow and the day after, the hour and minute wheels offer clock values, and the
 * duration wheel offers hours. initDateTime must run before getTime or getDuration, because it
 * looks up the wheels. startHour and startMinute track where the hour and minute ranges begin, so
 * getTime can turn item indexes back into clock values and join them with a date built from
 * Calendar.
 */
package me.melrania.app.view.datepick;

import android.view.View;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.melrania.app.R;

public class WheelDateTime {
	private View view;
	private WheelView mWvDay;
	private WheelView mWvHour;
	private WheelView mWvMinute;
	private WheelView mWvDuration;
	String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
	String months_little[] = { "4", "6", "9", "11" };
	final List<String> list_big = Arrays.asList(months_big);
	final List<String> list_little = Arrays.asList(months_little);
	/**
	 * Added to the hour and minute wheel indexes to recover clock values; the day listener resets
	 * them whenever it rebuilds those adapters.
	 */
	private int startHour;
	private int startMinute;
	/**
	 * The time passed to initDateTime, used again as the lower bound when the day wheel returns to
	 * today.
	 */
	private int currentHour;
	private int currentMinute;
	
	private String[] days = {"今天","明天","后天"};

	public WheelDateTime(View view) {
		super();
		this.view = view;
	}

	/**
	 * The day argument is not read; the day wheel always starts on index 0.
	 */
	public void initDateTime(int day, int hour, int minute) {
		startHour = hour;
		startMinute = minute;
		currentHour = hour;
		currentMinute = minute;
		
		mWvDay = (WheelView) view.findViewById(R.id.day);
		mWvHour = (WheelView) view.findViewById(R.id.hour);
		mWvMinute = (WheelView) view.findViewById(R.id.minute);
		mWvDuration = (WheelView) view.findViewById(R.id.duration);

		OnWheelChangedListener dayChangeListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Any later day opens the full range, so the offsets drop to zero; keeping them in
				// step with the adapter ranges keeps getTime correct.
				if (newValue != 0) {
					mWvHour.setAdapter(new NumericWheelAdapter(0, 23));
					startHour = 0;
					mWvMinute.setAdapter(new NumericWheelAdapter(0, 59));
					startMinute = 0;
				} else {
					mWvHour.setAdapter(new NumericWheelAdapter(currentHour, 23));
					startHour = currentHour;
					mWvMinute.setAdapter(new NumericWheelAdapter(currentMinute, 59));
					startMinute = currentMinute;
				}
			}
		};
		mWvDay.setAdapter(new ArrayWheelAdapter<String>(days));
		mWvDay.setCyclic(false);
		mWvDay.setCurrentItem(0);
		mWvDay.addChangingListener(dayChangeListener);


		mWvHour.setAdapter(new NumericWheelAdapter(hour, 23));
		mWvHour.setCyclic(false);
		mWvHour.setLabel("时");
		mWvHour.setCurrentItem(0);

		mWvMinute.setAdapter(new NumericWheelAdapter(minute, 59));
		mWvMinute.setCyclic(false);
		mWvMinute.setLabel("分");
		mWvMinute.setCurrentItem(0);

		mWvDuration.setAdapter(new NumericWheelAdapter(1, 23));
		mWvDuration.setCyclic(false);
		mWvDuration.setLabel("小时");
		mWvDuration.setCurrentItem(0);
	}

	/**
	 * Duration index 0 stands for 1 hour, so the index is shifted by one.
	 */
	public int getDuration() {
		return mWvDuration.getCurrentItem() + 1;
	}

	public String getTime() {
		StringBuilder sb = new StringBuilder();
		String data;
		// Indexes 0 and 1 give today and tomorrow; any other index gives the date two days ahead.
		if(mWvDay.getCurrentItem()==0){
			data = getTodayData();
		}else if(mWvDay.getCurrentItem()==1){
			data = getTomoData();
		}else{
			data = getTheDayData();
		}
		// Gives date, space, HH:mm, space, hours; e.g. hour index 3 with startHour 7 gives 10, and
		// minute index 2 with startMinute 3 gives 5, padded to "10:05".
		sb.append(data)
				.append(" ")
				.append(mWvHour.getCurrentItem() + startHour < 10 ? "0"
						+ (mWvHour.getCurrentItem() + startHour) : String
						.valueOf(mWvHour.getCurrentItem() + startHour)).append(":")
				.append(mWvMinute.getCurrentItem() + startMinute < 10 ? "0"
						+ (mWvMinute.getCurrentItem() + startMinute) : String
						.valueOf(mWvMinute.getCurrentItem() + startMinute)).append(" ")
				.append(mWvDuration.getCurrentItem() + 1).append("小时");
		return sb.toString();
	}
	private String getTodayData(){
		Calendar c = Calendar.getInstance();
		String year = c.get(Calendar.YEAR) + "";
		// Calendar months count from zero, hence the added one; month and day are not zero-padded.
		String month = (c.get(Calendar.MONTH) + 1) + "";
		String day = c.get(Calendar.DAY_OF_MONTH) + "";
		String data = year + "-" + month + "-" + day;
		return data;
	}
	private String getTomoData(){
		Calendar c = Calendar.getInstance();
		// let the calendar roll over month and year ends
		c.add(Calendar.DAY_OF_MONTH, 1);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		String data = year + "-" + month + "-" + day;
		return data;
	}
	private String getTheDayData(){
		Calendar c = Calendar.getInstance();
		// let the calendar roll over month and year ends
		c.add(Calendar.DAY_OF_MONTH, 2);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		String data = year + "-" + month + "-" + day;
		return data;
	}
}
