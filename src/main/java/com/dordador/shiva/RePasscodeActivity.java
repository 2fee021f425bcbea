/*
 * Second step of passcode setup: takes the first-entered PIN from the "PinV" extra and collects a
 * four-digit re-entry from ten digit buttons into Repin, lighting one circle per digit. When the
 * fourth digit arrives, setPin compares the two. A match stores the PIN under "PinValue" in the
 * shared preferences file and closes the screen; a mismatch clears the entry and shows a try-again
 * message. The cancel label doubles as a delete key: with digits entered it shows Delete and
 * DeletePin drops the last digit, and with none entered it closes the screen.
 */
package com.dordador.shiva;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RePasscodeActivity extends Activity {

	private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
	private ImageView iview1, iview2, iview3, iview4;
	/**
	 * pin holds the first entry and Repin the re-entry; Repin never stays at four digits, because
	 * reaching four either finishes the activity or clears it.
	 */
	private String pin = "", Repin = "";
	private int pinDigit1, pinDigit2, pinDigit3, pinDigit4 = 0;

	private TextView tvCancle;
	private TextView passmsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repascode);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without a "PinV" entry getString gives null, and equalsIgnoreCase against null never
			// matches, so every attempt fails.
			pin = extras.getString("PinV");
		}
		btn0 = (Button) findViewById(R.id.pbtn0);
		btn1 = (Button) findViewById(R.id.pbtn1);
		btn2 = (Button) findViewById(R.id.pbtn2);
		btn3 = (Button) findViewById(R.id.pbtn3);
		btn4 = (Button) findViewById(R.id.pbtn4);
		btn5 = (Button) findViewById(R.id.pbtn5);
		btn6 = (Button) findViewById(R.id.pbtn6);
		btn7 = (Button) findViewById(R.id.pbtn7);
		btn8 = (Button) findViewById(R.id.pbtn8);
		btn9 = (Button) findViewById(R.id.pbtn9);

		iview1 = (ImageView) findViewById(R.id.pspbtn1);
		iview2 = (ImageView) findViewById(R.id.pspbtn2);
		iview3 = (ImageView) findViewById(R.id.pspbtn3);
		iview4 = (ImageView) findViewById(R.id.pspbtn4);

		btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(0);
			}
		});
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(1);
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(2);
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(3);
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(4);
			}
		});

		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(5);
			}
		});
		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(6);
			}
		});
		btn7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(7);
			}
		});
		btn8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(8);
			}
		});
		btn9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPin(9);
			}
		});
		tvCancle = (TextView) findViewById(R.id.cancel);
		passmsg = (TextView) findViewById(R.id.enter_passcode);
		passmsg.setText("" + getString(R.string.txt_reenter_passcode));
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Lengths 1 to 3 drop one digit and length 0 closes the screen; length 4 cannot
				// occur here, since setPin handles the fourth digit at once.
				if (Repin.length() == 3)
					DeletePin(Repin.length());
				else if (Repin.length() == 2)
					DeletePin(Repin.length());
				else if (Repin.length() == 1)
					DeletePin(Repin.length());
				else if (Repin.length() == 0) {
					finish();
				}
			}
		});
	}

	/**
	 * Removes the last digit of Repin, given its current length, and redraws the circles to
	 * match the new count.
	 */
	private void DeletePin(int length) {

		if (length == 3) {
			Repin = Repin.substring(0, 2);
		} else if (length == 2) {
			Repin = Repin.substring(0, 1);
		} else if (length == 1) {
			Repin = "";
			// Once the entry is empty the label reverts to Cancel, so the next tap takes the
			// finish branch in the listener.
			tvCancle.setText("" + getString(R.string.txt_Cancel));
			tvCancle.invalidate();
			iview1.setBackgroundResource(R.drawable.psmallcircleoff);
			iview2.setBackgroundResource(R.drawable.psmallcircleoff);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}
		// The length checked here is the length after deletion, one less than the given one. For
		// example, 3 leaves "12" and lights two circles.
		if (Repin.length() == 1) {
			pinDigit1 = length;
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleoff);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}
		else if (Repin.length() == 2) {
			pinDigit2 = length;
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}
		else if (Repin.length() == 3) {
			pinDigit3 = length;
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleon);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		}
		else if (Repin.length() == 4) {
			pinDigit4 = length;
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleon);
			iview4.setBackgroundResource(R.drawable.psmallcircleon);
		}

	}
	/**
	 * Appends the digit and lights as many circles as Repin has digits. For example, with pin
	 * "1234", pressing 1, 2, 3 lights three circles, and pressing 4 makes the strings equal, saves
	 * the PIN and finishes.
	 */
	private void setPin(int digit) {
		// Resetting the prompt on every press replaces a try-again message as soon as the user
		// starts a new attempt.
		passmsg.setText("" + getString(R.string.txt_reenter_passcode));
		Repin = Repin + digit;
		if (Repin.length() == 1) {
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleoff);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (Repin.length() == 2) {
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleoff);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (Repin.length() == 3) {
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleon);
			iview4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (Repin.length() == 4) {
			iview1.setBackgroundResource(R.drawable.psmallcircleon);
			iview2.setBackgroundResource(R.drawable.psmallcircleon);
			iview3.setBackgroundResource(R.drawable.psmallcircleon);
			iview4.setBackgroundResource(R.drawable.psmallcircleon);
			if (Repin.equalsIgnoreCase(pin)) {

				// The same preferences file is read by the wallpaper service and the alarm
				// receiver.
				SharedPreferences mPrefs = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, MODE_PRIVATE);

				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putString("PinValue", "" + pin);
				// commit writes synchronously, so the value is stored before finish runs.
				editor.commit();
				finish();

			} else {

				iview1.setBackgroundResource(R.drawable.psmallcircleoff);
				iview2.setBackgroundResource(R.drawable.psmallcircleoff);
				iview3.setBackgroundResource(R.drawable.psmallcircleoff);
				iview4.setBackgroundResource(R.drawable.psmallcircleoff);
				passmsg.setText("" + getString(R.string.txt_passcode_tryagain));
				// Clearing Repin makes the next press start again at one circle.
				Repin = "";
				tvCancle.setText("" + getString(R.string.txt_Cancel));

			}
		}
		// After a mismatch Repin is empty, so the Cancel label set just above stays; any other
		// non-empty entry turns the label into Delete.
		if (Repin.length() > 0)
			tvCancle.setText("" + getString(R.string.txt_Delete));
	}

}
