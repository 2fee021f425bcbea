/*
 * Opens VandanaActivity when the broadcast arrives, but only if "IsAlarm" is true in the shared
 * preferences file; a missing flag counts as false.
 */
package com.dordador.shiva;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

@SuppressWarnings("deprecation")
public class ScheduleBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences mPrefs = context.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

		boolean isalarm= mPrefs.getBoolean("IsAlarm", false);

		if(isalarm)
		{
			Intent activityIntent = new Intent(context, VandanaActivity.class);
			// A receiver's context is not an activity, so starting an activity from it requires a
			// new task.
			activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(activityIntent);
		}

	}
}
