package com.dordador.shiva;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Starts the WinterService lock service when the broadcast arrives, but only if "lock_enable" is true in
 * the default preferences, not in the SHARED_PREFS_NAME file.
 */
public class ShutCheck extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	boolean lock_enable = prefs.getBoolean("lock_enable", false);
		
    	if(lock_enable){

    		Intent lockIntent = new Intent(context, WinterService.class);
    		context.startService(lockIntent);
    	}
	}

}
