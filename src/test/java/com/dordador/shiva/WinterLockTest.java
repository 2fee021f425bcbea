/*
 * Exercises the WinterLock lock screen: clock text and colours, battery and signal icons, the
 * background choice, and unlocking by swipe or PIN. Settings live in two files: the default prefs
 * and the app's named file, so each test writes a key to the file the screen reads it from. lock()
 * builds a fresh activity and remembers its controller, so a test changes prefs and then calls
 * lock() again to see them applied. stripShown() tells whether the lock's plain View window is
 * still in the window manager, which is how an unlock is confirmed beyond isFinishing().
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WinterLockTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The default prefs file holds the user settings: name, time format, background and PIN
	 * switch.
	 */
	private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * The named file, opened with mode 0 (private), holds colours and the stored PIN.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, 0);

	@Before
	public void host() {
		// the snow, the shimmering text and the fading figure ask for a new frame on every frame
		ShadowChoreographer.setPaused(true);
		// The slide sound is registered as playable 500 ms media so its player can be created.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.slidesound),
				new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * The controller of the latest lock() call, so a test can drive that screen's lifecycle.
	 */
	private ActivityController<WinterLock> controller;

	private WinterLock lock() {
		controller = Robolectric.buildActivity(WinterLock.class);
		// The operator name is set before setup runs, so the screen finds "Net" while it starts.
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Net");
		return controller.setup().get();
	}

	private void frames() {
		// 50 ms of main-looper time lets broadcasts and posted updates reach the views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private String text(WinterLock lock, int id) {
		return ((TextView) lock.findViewById(id)).getText().toString();
	}

	private int color(WinterLock lock, int id) {
		return ((TextView) lock.findViewById(id)).getCurrentTextColor();
	}

	/**
	 * The resource a view's background was created from.
	 */
	private int resource(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private boolean stripShown() {
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			// Only the exact class View counts, so a window holding some View subclass is not
			// mistaken for the lock's strip.
			if (view.getClass() == View.class) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Page 0 of the pager is the PIN pad.
	 */
	private void swipeToPad(WinterLock lock) {
		((ViewPager) lock.findViewById(R.id.viewpager)).setCurrentItem(0);
	}

	private void press(WinterLock lock, int... buttons) {
		for (int button : buttons) {
			lock.findViewById(button).performClick();
		}
	}

	private void assertNow(WinterLock lock, int id, String pattern) {
		String shown = text(lock, id);
		// the minute may turn between the screen and the check
		for (long back : new long[] {0, 60000}) {
			// Formatted in the default zone and locale, like the screen; case is ignored so "PM"
			// and "pm" match.
			if (shown.equalsIgnoreCase(new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - back)))) {
				return;
			}
		}
		fail(shown + " is not " + pattern);
	}

	@Test
	public void clockShowsTheChosenFormatAndColours() {
		TimeZone zone = TimeZone.getDefault();
		// a zone where it is now about 3 in the afternoon, so that 12- and 24-hour times differ
		int shift = (39 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24;
		// Shifts above 12 become negative, so the zone always lies between GMT−11:00 and
		// GMT+12:00. "%+03d" gives "+05" or "−09".
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", shift > 12 ? shift - 24 : shift)));
		try {
			// Colours for the time and am/pm, the date, and the name, in that order.
			prefs.edit().putInt("tcolor_Text", 0xff112233).putInt("dcolor_Text", 0xff445566).putInt("ncolor_Text", 0xff778899).commit();
			settings.edit().putString("prefUsername", "Om").commit();
			WinterLock lock = lock();
			// With no time-format setting, the clock shows 12-hour time.
			assertNow(lock, R.id.timeDisplay, "hh:mm");
			assertNow(lock, R.id.am_pm, "a");
			assertNow(lock, R.id.date, "EEEE, MMMM dd ");
			assertEquals(0xff112233, color(lock, R.id.timeDisplay));
			assertEquals(0xff112233, color(lock, R.id.am_pm));
			assertEquals(0xff445566, color(lock, R.id.date));
			assertEquals(0xff778899, color(lock, R.id.txtname));
			assertEquals("Om", text(lock, R.id.txtname));
			assertEquals("Net", text(lock, R.id.textprovider));
			// Format "1" gives 24-hour time. A new lock() is needed to apply it, and the am/pm
			// field is then empty.
			settings.edit().putString(app.getString(R.string.preferences_timeformat_key), "1").commit();
			lock = lock();
			assertNow(lock, R.id.timeDisplay, "HH:mm");
			assertEquals("", text(lock, R.id.am_pm));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void batteryBroadcastShowsThePercentageAndIcon() {
		WinterLock lock = lock();
		// 37 out of a scale of 100 is shown as "37%".
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37)
				.putExtra(BatteryManager.EXTRA_SCALE, 100);
		app.sendBroadcast(battery);
		frames();
		assertEquals("37%", text(lock, R.id.txtbattery));
		// A level of 37 takes the battery50 icon.
		assertEquals(R.drawable.battery50, resource(lock.findViewById(R.id.imgbattery)));
		// putExtra adds to the same intent, so the level of 37 is still in it.
		app.sendBroadcast(battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		frames();
		assertEquals(R.drawable.battery_charging, resource(lock.findViewById(R.id.imgbattery)));
	}

	@Test
	public void signalShowsItsBarsAndNoSimWithoutACard() {
		WinterLock lock = lock();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE));
		SignalStrength signal = SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
				Arrays.<CellSignalStrength>asList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-97).build())).build();
		// Setting the strength calls the screen's listener straight away.
		phone.setSignalStrength(signal);
		// An RSSI of −97 dBm gives three bars.
		assertEquals(R.drawable.signalbar3, resource(lock.findViewById(R.id.imgsignalbar)));
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// Sent again so the listener runs once more and now sees the missing SIM.
		phone.setSignalStrength(signal);
		assertEquals(R.drawable.nosim, resource(lock.findViewById(R.id.imgsignalbar)));
		// once the lock screen is gone, it hears no more
		controller.pause().stop().destroy();
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		phone.setSignalStrength(signal);
		assertEquals(R.drawable.nosim, resource(lock.findViewById(R.id.imgsignalbar)));
	}

	@Test
	public void backgroundIsTheChosenNumberAndOwnPhotoFor8() throws Exception {
		settings.edit().putString(app.getString(R.string.preferences_bgimage_key), "3").commit();
		// The setting is zero-based, so "3" picks the fourth picture, k4.
		assertEquals(R.drawable.k4, resource(lock().findViewById(R.id.rlmaintop)));
		// The own picture is read from the external storage folder named after the app.
		File photo = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/own.png");
		photo.getParentFile().mkdirs();
		// A 30 × 20 image, so its size shows that this file is the background.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
		// "8" selects the own photo.
		settings.edit().putString(app.getString(R.string.preferences_bgimage_key), "8").commit();
		View top = lock().findViewById(R.id.rlmaintop);
		// The photo's background appears only after waiting, so the loop sleeps and runs the
		// looper, for up to 200 rounds of 5 ms.
		for (int i = 0; i < 200 && top.getBackground() == null; i++) {
			Thread.sleep(5);
			frames();
		}
		Bitmap own = ((BitmapDrawable) top.getBackground()).getBitmap();
		assertEquals(30, own.getWidth());
		assertEquals(20, own.getHeight());
	}

	@Test
	public void withNoPinTheSwipeToThePadUnlocks() {
		// A PIN is stored but the PIN option is off, so the swipe alone unlocks.
		prefs.edit().putString("PinValue", "1234").commit();
		// Two rounds: PIN off with a PIN stored, then PIN on with none stored. Either way the
		// swipe finishes the screen and takes the strip down.
		for (int step = 0; step < 2; step++) {
			WinterLock lock = lock();
			assertTrue(stripShown());
			swipeToPad(lock);
			assertTrue(lock.isFinishing());
			assertFalse(stripShown());
			// then the PIN option on with no PIN saved
			settings.edit().putBoolean("pin_enable", true).commit();
			prefs.edit().remove("PinValue").commit();
		}
	}

	@Test
	public void withAPinTheSwipeShowsThePadAndTheRightPinUnlocks() {
		settings.edit().putBoolean("pin_enable", true).commit();
		prefs.edit().putString("PinValue", "1234").commit();
		WinterLock lock = lock();
		swipeToPad(lock);
		// With a PIN required, the swipe shows the pad instead of finishing.
		assertEquals(View.VISIBLE, lock.findViewById(R.id.page_one).getVisibility());
		assertFalse(lock.isFinishing());
		press(lock, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3);
		// Three digits are not yet a full PIN.
		assertFalse(lock.isFinishing());
		press(lock, R.id.pbtn4);
		assertTrue(lock.isFinishing());
		assertFalse(stripShown());
	}

	@Test
	public void aWrongPinClearsTheEntryAndDeleteDropsOneDigit() {
		settings.edit().putBoolean("pin_enable", true).commit();
		prefs.edit().putString("PinValue", "1234").commit();
		WinterLock lock = lock();
		swipeToPad(lock);
		// 1235 is wrong.
		press(lock, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3, R.id.pbtn5);
		assertFalse(lock.isFinishing());
		// With the entry empty again, the button reads the Cancel text and the first dot is off.
		assertEquals(app.getString(R.string.txt_Cancel), text(lock, R.id.cancel));
		assertEquals(R.drawable.psmallcircleoff, resource(lock.findViewById(R.id.pspbtn1)));
		// Pressed after digits, the button drops the last one: 1, 2, 9, drop the 9, then 3, 4
		// gives 1234, which unlocks.
		press(lock, R.id.pbtn1, R.id.pbtn2, R.id.pbtn9, R.id.cancel, R.id.pbtn3, R.id.pbtn4);
		assertTrue(lock.isFinishing());
		assertFalse(stripShown());
	}
}
