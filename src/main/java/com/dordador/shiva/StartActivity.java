/*
 * Runs the app's start screen, whose buttons open the live wallpaper picker for Service,
 * OptionsSetting, Options, VandanaActivity, and a dialog that schedules or cancels a daily alarm
 * broadcast to ScheduleBroadcastReceiver. The alarm dialog, the time picker from onCreateDialog
 * and its listener share the fields hour, min, sel_Hour, sel_min and tSet: opening the dialog
 * fills hour and min, picking a time writes sel_Hour and sel_min, and Save reads them. A banner ad
 * is loaded in onCreate and paused, resumed and destroyed along with the activity.
 */
package com.dordador.shiva;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class StartActivity extends Activity
{  private int mWidth;
private int mHeight;
public static float scft;
AdView adView;
public static String SHARED_PREFS_NAME="com.dordador.shiva";
public static String speed="3";
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);


	requestWindowFeature(Window.FEATURE_NO_TITLE);


	setContentView(R.layout.activity_start);


	// mWidth and mHeight hold the screen size in pixels and are read only by checkScFt.
	final DisplayMetrics dms = getApplicationContext().getResources().getDisplayMetrics();
	mHeight = dms.heightPixels;
	mWidth = dms.widthPixels;


	findViewById(R.id.options).setOnClickListener( new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			try
			{
				// Asks the system to preview Service directly as a live wallpaper; if no activity
				// handles this action, startActivity throws, and the catch falls back to the
				// generic live wallpaper chooser with a toast.
				Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");

				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName( StartActivity.this, Service.class  ));

				startActivity(intent);
			}catch(Exception e)
			{
				Intent intent = new Intent();
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				StartActivity.this.startActivity(intent);


				Toast toast = Toast.makeText(getApplicationContext(), ""+ getString(R.string.choose), Toast.LENGTH_LONG);
				toast.show();
			}

		}
	});


	findViewById(R.id.btn_setting).setOnClickListener( new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			Intent intent = new Intent(StartActivity.this, OptionsSetting.class);
			startActivity(intent);


		}
	});

	findViewById(R.id.mantra).setOnClickListener( new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			Intent intent = new Intent(StartActivity.this, VandanaActivity.class);
			startActivity(intent);


		}
	});

	findViewById(R.id.lock).setOnClickListener( new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			Intent intent = new Intent(StartActivity.this, Options.class);
			startActivity(intent);


		}
	});

	findViewById(R.id.auto).setOnClickListener( new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{	final SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_WORLD_READABLE);

			final Dialog alarmDialog = new Dialog(StartActivity.this, R.style.FullHeightDialog);

			alarmDialog.setTitle("Set This Bhajan As an Alarm");
			alarmDialog.setContentView(R.layout.alarmdialog);
			alarmDialog.show();

			Button btn_save = (Button) alarmDialog.findViewById(R.id.save);
			Button btn_can = (Button) alarmDialog.findViewById(R.id.can);
			Button btn_stop = (Button) alarmDialog.findViewById(R.id.unschedule);

			// These fields are refreshed each time the alarm dialog opens; tSet is where the time
			// listener writes the picked time, and hour and min seed the picker.
			tSet = (TextView) alarmDialog.findViewById(R.id.text3);
			cal = Calendar.getInstance();
			hour = cal.get(Calendar.HOUR_OF_DAY);
			min = cal.get(Calendar.MINUTE);

			tSet.setOnClickListener( new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// showDialog reuses the dialog made on its first call for id 0, so the picker
					// keeps the time from when it was first opened rather than re-reading hour and
					// min.
					showDialog(0);

				}
			});

			btn_save.setOnClickListener( new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The IsAlarm flag is stored in the shared preferences before the alarm is
					// scheduled; Stop writes it back to false.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("IsAlarm", true);
					editor.commit();

					Calendar calendar = Calendar.getInstance();
					// sel_Hour and sel_min stay 0 until a time is picked, giving 00:00. A time
					// already past today first rings tomorrow.
					calendar.set( Calendar.HOUR_OF_DAY, sel_Hour);
					calendar.set( Calendar.MINUTE, sel_min);
					calendar.set( Calendar.SECOND, 0 );
					if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
						calendar.add( Calendar.DAY_OF_MONTH, 1 );
					}

					// repeat the alarm once a day
					AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
					// Save and Stop build this PendingIntent with the same request code and
					// target, so they match: saving again replaces the earlier repeating alarm,
					// and am.cancel in Stop removes it.
					PendingIntent pi = PendingIntent.getBroadcast
							( StartActivity.this, 0, new Intent(StartActivity.this, ScheduleBroadcastReceiver.class),
									PendingIntent.FLAG_UPDATE_CURRENT );

					am.setRepeating( AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi );

					// Minutes are not zero-padded, so 7:05 shows as 7:5.
					Toast.makeText(getApplicationContext(), ""+ getString(R.string.text_auto) + " " + sel_Hour + ":" + sel_min, Toast.LENGTH_LONG).show();
					alarmDialog.cancel();
				}
			});

			btn_can.setOnClickListener( new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					alarmDialog.cancel();
				}

			});

			btn_stop.setOnClickListener( new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{


					SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_WORLD_READABLE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("IsAlarm", false);
					editor.commit();

					Toast.makeText(getApplicationContext(), ""+ getString(R.string.text_off), Toast.LENGTH_LONG).show();
					AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
					PendingIntent pi = PendingIntent.getBroadcast( StartActivity.this, 0, new Intent(StartActivity.this, ScheduleBroadcastReceiver.class),
							PendingIntent.FLAG_UPDATE_CURRENT );
					am.cancel(pi);

					alarmDialog.cancel();
				}
			});
		}
	});

	// LOOK up the AdView as a resource and load a request.
	adView = (AdView) this.findViewById(R.id.adView);
	AdRequest adRequest = new AdRequest.Builder().build();
	adView.loadAd(adRequest);

	// The banner is made visible only after an ad has loaded.
	adView.setAdListener( new AdListener()
	{

		@Override
		public void onAdLoaded()
		{
			super.onAdLoaded();
			adView.setVisibility(View.VISIBLE);
		}

	});
}
private Calendar cal;
private int hour;
private int min;

// the callback received when the user "sets" the time in the dialog.
private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener()
{
	@Override
	public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute)
	{
		sel_Hour = selectedHour;
		sel_min = selectedMinute;

		tSet.setText(new StringBuilder().append(sel_Hour).append(" : ").append(sel_min).toString());
	}
};
private int sel_Hour;
private int sel_min;
private TextView tSet;

private ImageView pic;
private ImageView pic1;
@Override
public void onBackPressed()
{
	super.onBackPressed();
}

@Override
public void onPause()
{
	// The ad is paused before super.onPause and destroyed before super.onDestroy, while it resumes
	// after super.onResume.
	adView.pause();
	super.onPause();
}

@Override
public void onResume()
{
	super.onResume();
	adView.resume();
}

@Override
public void onDestroy()
{
	adView.destroy();
	super.onDestroy();
}

/**
 * Picks a static scale factor from the exact screen size: 240x320 gives 0.7, 320x480 gives 0.8,
 * and any other size, including those same screens in landscape, gives 1.0.
 */
private void checkScFt()
{
	{
		if(mWidth==240&&mHeight==320)
		{
			scft = 0.7f;
		}
		else if(mWidth==320&&mHeight==480)
		{
			scft = 0.8f;
		}
		else
			scft = 1.0f;
	}
}

@Override
protected Dialog onCreateDialog(int id)
{
	// The picker opens at hour and min in 12-hour mode and reports back to timePickerListener.
	return new TimePickerDialog(this, timePickerListener,
			hour, min, false);
}
}
