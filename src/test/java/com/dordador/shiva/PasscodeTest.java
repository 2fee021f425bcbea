/*
 * Robolectric tests of two-step PIN entry. PasscodeActivity takes four digits, finishes and starts
 * RePasscodeActivity with them, and RePasscodeActivity stores PinValue only when a second entry
 * matches. Keys are typed from a string in which digits press the number keys and 'x' presses the
 * cancel label.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

	private static final int[] KEYS = { R.id.pbtn0, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3, R.id.pbtn4,
			R.id.pbtn5, R.id.pbtn6, R.id.pbtn7, R.id.pbtn8, R.id.pbtn9 };

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

	/** Types the keys; 'x' taps the Cancel/Delete label. */
	private static void type(Activity activity, String keys) {
		for (char key : keys.toCharArray()) {
			// key - '0' maps the characters '0' to '9' onto KEYS[0] to KEYS[9], so '4' presses
			// pbtn4.
			activity.findViewById(key == 'x' ? R.id.cancel : KEYS[key - '0']).performClick();
		}
	}

	/** PIN on in the lock settings opens the first entry. */
	private static PasscodeActivity firstEntry() {
		Options options = OptionsTest.options();
		OptionsTest.click(options, "pin_enable");
		Intent intent = shadowOf(options).getNextStartedActivity();
		return Robolectric.buildActivity(PasscodeActivity.class, intent).setup().get();
	}

	/** Types the first entry and opens the confirm step it hands the PIN to. */
	private static RePasscodeActivity secondEntry(String keys) {
		PasscodeActivity first = firstEntry();
		type(first, keys);
		assertTrue(first.isFinishing());
		Intent intent = shadowOf(first).getNextStartedActivity();
		return Robolectric.buildActivity(RePasscodeActivity.class, intent).setup().get();
	}

	private static String message(Activity activity) {
		return ((TextView) activity.findViewById(R.id.enter_passcode)).getText().toString();
	}

	@Test
	public void matchingEntriesStoreThePinAndDeleteDropsTheLastDigit() {
		// First entry "129x45": 1, 2 and 9 are typed, delete drops the 9, then 4 and 5 give 1245,
		// and that fourth digit ends the step.
		RePasscodeActivity second = secondEntry("129x45");
		assertEquals(second.getString(R.string.txt_reenter_passcode), message(second));
		// "1x124x5": the first 1 is deleted, then 1, 2, 4, a delete and 5 leave 125, so the label
		// reads Delete. "x45" then makes 1245, which matches.
		type(second, "1x124x5");
		assertEquals(second.getString(R.string.txt_Delete),
				((TextView) second.findViewById(R.id.cancel)).getText().toString());
		type(second, "x45");
		assertTrue(second.isFinishing());
		assertEquals("1245", prefs.getString("PinValue", ""));
	}

	@Test
	public void aMismatchSaysTryAgainStoresNothingAndTheNextTryCanMatch() {
		RePasscodeActivity second = secondEntry("2580");
		type(second, "2581");
		// After a mismatch the screen stays open with an empty entry, so the next four digits are
		// a fresh try.
		assertEquals(second.getString(R.string.txt_passcode_tryagain), message(second));
		assertFalse(second.isFinishing());
		assertFalse(prefs.contains("PinValue"));
		type(second, "2580");
		assertEquals("2580", prefs.getString("PinValue", ""));
	}

	@Test
	public void cancelOnAnEmptyEntryCloses() {
		PasscodeActivity first = firstEntry();
		// Typing 7 and then delete leaves the entry empty, where the label reads Cancel and the
		// next tap closes the screen.
		type(first, "7x");
		assertFalse(first.isFinishing());
		assertEquals(first.getString(R.string.txt_Cancel),
				((TextView) first.findViewById(R.id.cancel)).getText().toString());
		type(first, "x");
		assertTrue(first.isFinishing());
		RePasscodeActivity second = Robolectric.buildActivity(RePasscodeActivity.class,
				new Intent().putExtra("PinV", "1234")).setup().get();
		type(second, "x");
		assertTrue(second.isFinishing());
		assertFalse(prefs.contains("PinValue"));
	}
}
