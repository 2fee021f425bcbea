package com.dordador.shiva;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class UtilTimes {

	public static CharSequence getRelativeTime(Date date)
	{
		long when = date.getTime();
		long now = System.currentTimeMillis();
		final long diff = Math.abs( now - when );

		// Differences of a minute or less give a single space, not relative text.
		return (diff > DateUtils.MINUTE_IN_MILLIS) ?
				DateUtils.getRelativeTimeSpanString( when, now, DateUtils.MINUTE_IN_MILLIS,
						DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR ) : " ";
	}

	public static int timeCalculate (  Date date){
		int day = 0;
		Calendar calCurr = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		cal.setTime( date);
		// An equal time counts as passed and yields 365.
		if ( cal.after( calCurr ) ) {
			long millis = cal.getTimeInMillis() - calCurr.getTimeInMillis();
			// Partial days are dropped, e.g. 36 hours gives 1.
			day = (int)( millis/DateUtils.DAY_IN_MILLIS);
		} else {
			// date already passed: count days until it comes round again
			long millis = calCurr.getTimeInMillis() - cal.getTimeInMillis();
			// Uses a 365-day year: a date 10 days ago gives 355.
			day = (int)(((365*DateUtils.DAY_IN_MILLIS) - millis)/DateUtils.DAY_IN_MILLIS);
		}
		return day;
	}
}
