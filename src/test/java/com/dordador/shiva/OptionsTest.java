/*
 * Robolectric tests of the Options lock settings, reached through StartActivity's lock button as
 * on a device. The static options and click helpers are also used by OwnPhotoActivityTest and
 * PasscodeTest. Values are read from two stores: the StartActivity.SHARED_PREFS_NAME file held in
 * prefs, and the default shared preferences for lock_enable and the background choice.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

	/** Opens the lock settings the way the main screen's lock button does. */
	static Options options() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.lock).performClick();
		// Building Options from the intent the lock button sent gives it the same extras a real
		// start would.
		Intent intent = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(Options.class, intent).setup().get();
	}

	static void click(Options options, String key) {
		options.findPreference(key).performClick(options.getPreferenceScreen());
		// Idling runs any work the click posted to the main looper before the caller looks at the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String opens(Options options, String key) {
		click(options, key);
		Intent next = shadowOf(options).getNextStartedActivity();
		// Explicit intents are named by their class, and implicit ones, such as the system lock
		// intent, by their action.
		return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
	}

	@Test
	public void settingsOpenAndEachItemOpensItsScreen() {
		Options options = options();
		assertTrue(((ListView) options.findViewById(android.R.id.list)).getCount() > 20);
		assertEquals(WinterLock.class.getName(), opens(options, "pview"));
		assertEquals(OwnPhotoActivity.class.getName(), opens(options, "imageuri"));
		assertEquals("android.app.action.SET_NEW_PASSWORD", opens(options, "sysscrnlock"));
		// nothing on the host takes the system lock intent: the screen stays open
		shadowOf(app).checkActivities(true);
		click(options, "sysscrnlock");
		assertFalse(options.isFinishing());
	}

	@Test
	public void lockOnStartsTheServiceAndOffStopsIt() {
		Options options = options();
		// The checkbox toggles on each click: the first turns lock_enable on and starts
		// WinterService, and the second stops it without queuing another start.
		click(options, "lock_enable");
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("lock_enable", false));
		assertEquals(WinterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		click(options, "lock_enable");
		assertEquals(WinterService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void pinOnAsksForAPinOnlyWhenNoneIsStored() {
		Options options = options();
		// Trace: the passcode item is disabled while PIN is off. Turning PIN on with no PinValue
		// opens PasscodeActivity and leaves the item clickable. The third click turns PIN off and
		// writes isPin "false". With PinValue stored, the fourth turns PIN on directly, writing
		// "true" and opening nothing.
		assertFalse(options.findPreference("passcode").isEnabled());
		assertEquals(PasscodeActivity.class.getName(), opens(options, "pin_enable"));
		assertEquals(PasscodeActivity.class.getName(), opens(options, "passcode"));
		click(options, "pin_enable");
		assertEquals("false", prefs.getString("isPin", ""));
		prefs.edit().putString("PinValue", "1234").commit();
		click(options, "pin_enable");
		assertEquals(null, shadowOf(options).getNextStartedActivity());
		assertEquals("true", prefs.getString("isPin", ""));
	}

	@Test
	public void aPickedColourLandsInItsPref() {
		// Each pair is a picker's preference key and the pref key its colour is stored under.
		String[][] pickers = { { "ncolor", "ncolor_Text" }, { "tcolor", "tcolor_Text" }, { "dcolor", "dcolor_Text" },
				{ "flakescolor", "flakes_color" }, { "color", "color_Text" }, { "scolor", "scolor_Text" } };
		Options options = options();
		for (String[] picker : pickers) {
			click(options, picker[0]);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((SeekBar) dialog.getWindow().getDecorView().findViewWithTag("hue")).setProgress(120);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(picker[1], Color.GREEN, prefs.getInt(picker[1], 0));
		}
	}

	/**
	 * Sets the bar, presses one button and checks that this button closes the dialog.
	 */
	private void sizeDialog(Options options, String key, int progress, int button) {
		click(options, key);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.volume_bar)).setProgress(progress);
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sizeDialogsSaveOnSaveOnly() {
		String[][] dialogs = { { "flakesspeed", "Snow_Flakes_speed" }, { "messsize", "Message_Size" }, { "unlocksize", "Unlock_Size" } };
		Options options = options();
		for (String[] size : dialogs) {
			// Cancel at 7 leaves the key absent; Save at 9 then stores 9, so only Save writes.
			sizeDialog(options, size[0], 7, R.id.btnDialogCancel);
			assertFalse(size[1], prefs.contains(size[1]));
			sizeDialog(options, size[0], 9, R.id.btnDialogSave);
			assertEquals(size[1], 9, prefs.getInt(size[1], 0));
		}
		// GetSPref.getSpeed returns the stored 9 unchanged for this key.
		assertEquals(9, GetSPref.getSpeed(app, "Snow_Flakes_speed"));
	}

	@Test
	public void theBackgroundListShowsItsPicturesAndStoresTheChoice() {
		Options options = options();
		click(options, app.getString(R.string.preferences_bgimage_key));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		// There are nine choices, indexed 0 to 8. Row 8 is the own-photo choice that
		// WinterLock.getBackBitmap maps to own.png, and it shows R.drawable.shiva.
		assertEquals(9, list.getAdapter().getCount());
		ImageView own = list.getAdapter().getView(8, null, list).findViewById(R.id.image);
		assertEquals(R.drawable.shiva, shadowOf(own.getDrawable()).getCreatedFromResId());
		// The choice is stored as its index in string form, "8", not as an int.
		shadowOf(list).performItemClick(8);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8", PreferenceManager.getDefaultSharedPreferences(app)
				.getString(app.getString(R.string.preferences_bgimage_key), ""));
	}
}
