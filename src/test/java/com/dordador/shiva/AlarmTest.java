/*
 * Robolectric tests of the alarm dialog behind the main screen's auto button. They cover picking a
 * time, saving, closing, unscheduling, and what the scheduled broadcast does when it fires. State
 * is checked through the IsAlarm flag in the shared preferences file and through the shadow
 * AlarmManager.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance for each test, so each test gets its own StartActivity.
	 */
	private final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	/**
	 * Each call opens a new dialog and clicks one view in it; the dialog is returned so the caller
	 * can check whether the click closed it.
	 */
	private Dialog press(int button) {
		start.findViewById(R.id.auto).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		return dialog;
	}

	private boolean isAlarm() {
		return app.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getBoolean("IsAlarm", false);
	}

	@Test
	public void savePicksATimeAndSchedulesTheDailyAlarmWhichOpensTheMantraUntilUnscheduled() throws Exception {
		Dialog dialog = press(R.id.text3);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The label shows the time as "7 : 30", while the toast below writes "7:30".
		assertEquals("7 : 30", ((TextView) dialog.findViewById(R.id.text3)).getText().toString());
		dialog.findViewById(R.id.save).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(isAlarm());
		assertEquals(app.getString(R.string.text_auto) + " 7:30", ShadowToast.getTextOfLatestToast());

		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		// The alarm's PendingIntent targets ScheduleBroadcastReceiver, so firing it sends a
		// broadcast rather than starting an activity directly.
		assertEquals(ScheduleBroadcastReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		alarms.fireAlarm(alarm);
		// Idling the main looper runs the receiver, which starts VandanaActivity with
		// FLAG_ACTIVITY_NEW_TASK, the flag a start from outside an activity needs.
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(VandanaActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Closing with can keeps both the flag and the single alarm.
		assertFalse(press(R.id.can).isShowing());
		assertTrue(isAlarm());
		assertEquals(1, alarms.getScheduledAlarms().size());

		assertFalse(press(R.id.unschedule).isShowing());
		assertFalse(isAlarm());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(app.getString(R.string.text_off), ShadowToast.getTextOfLatestToast());
		// the broadcast itself, with IsAlarm now false
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aTimeAlreadyPastTodayFirstRingsTomorrow() {
		// A time one minute before now has already passed today, so the first ring is tomorrow. At
		// 10:15 the picker gets 10:14 and the trigger lands just under 24 hours later. At 00:00:30
		// the picker gets 23:59, which is still later today and still within the bound.
		Calendar earlier = Calendar.getInstance();
		earlier.add(Calendar.MINUTE, -1);
		Dialog dialog = press(R.id.text3);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// now is taken before saving, so the trigger, computed later, must exceed it.
		long now = System.currentTimeMillis();
		dialog.findViewById(R.id.save).performClick();
		long trigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();
		assertTrue(trigger > now && trigger <= now + AlarmManager.INTERVAL_DAY);
	}
}
