package com.dordador.shiva;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The live wallpaper's settings: the figure and the background, kept in the
 * StartActivity.SHARED_PREFS_NAME file, where Service reads colorPref and backgroundPref.
 */
public class OptionsSetting extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(StartActivity.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
