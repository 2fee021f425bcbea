/*
 * Checks two date helpers against the live clock: the days until a date next comes round, and the
 * relative-time text, which is a single space for anything under a minute old.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTimesTest {

	private static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void daysUntilADateComesRound() {
		long now = System.currentTimeMillis();
		assertEquals(10, UtilTimes.timeCalculate(new Date(now + 10 * DAY + DAY / 2)));
		// A date ten days past comes round again in 365 − 10 = 355 days; the added half day keeps
		// each target clear of a day boundary.
		assertEquals(355, UtilTimes.timeCalculate(new Date(now - 10 * DAY + DAY / 2)));
	}

	@Test
	public void relativeTimeOnlyPastAMinute() {
		long now = System.currentTimeMillis();
		assertEquals(" ", UtilTimes.getRelativeTime(new Date(now - 30 * 1000)));
		assertNotEquals(" ", UtilTimes.getRelativeTime(new Date(now - 5 * 60 * 1000)).toString());
	}
}
