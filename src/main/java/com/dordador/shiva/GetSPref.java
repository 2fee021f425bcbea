/*
 * Static helpers that each read one value from the app's private preferences file, named by
 * StartActivity.SHARED_PREFS_NAME. Every call opens that file, and a fixed fallback is returned
 * when the key is absent. CustomeText uses them for its text colours and size.
 */
package com.dordador.shiva;

import android.content.Context;
import android.content.SharedPreferences;

public class GetSPref {	

    public static Boolean getBoolean(Context mContext, String key) {
        SharedPreferences getPrefs = mContext.getSharedPreferences(
                StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean value = getPrefs.getBoolean(key, false);
        return value;
    }

    public static String getString(Context mContext, String key) {
        SharedPreferences getPrefs = mContext.getSharedPreferences(
                StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        String value = getPrefs.getString(key, "");
        return value;
    }

    public static int getint(Context mContext, String key) {
        SharedPreferences getPrefs = mContext.getSharedPreferences(
                StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key yields -1, which callers that treat the value as a colour see as opaque
        // white. If the key holds a non-int value, SharedPreferences throws ClassCastException.
        int value = getPrefs.getInt(key, -1);
        return value;
    }

    public static int getSpeed(Context mContext,String key){
        SharedPreferences getPrefs = mContext.
                getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing speed key falls back to 4.
        int value = getPrefs.getInt(key, 4);
        return value;
    }
    
    
    public static int getSize(Context mContext,String key, int defSize){
        SharedPreferences getPrefs = mContext.
                getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

        // Unlike the other int readers, the caller chooses the fallback here.
        int value = getPrefs.getInt(key, defSize);
        return value;
    }

}
