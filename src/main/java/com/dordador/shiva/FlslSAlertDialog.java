package com.dordador.shiva;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Lays a transparent system-alert strip over the status bar while the lock screen shows, so the
 * bar can't be pulled down; unlock removes it, and a second unlock does nothing.
 */
public class FlslSAlertDialog {

	private WindowManager mWindowManager;
	private View mStrip;

	public void lock(Activity activity) {
		mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				(int) (25 * activity.getResources().getDisplayMetrics().density),
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSPARENT);
		params.gravity = Gravity.TOP;
		mStrip = new View(activity.getApplicationContext());
		mWindowManager.addView(mStrip, params);
	}

	public void unlock() {
		if (mStrip != null) {
			mWindowManager.removeView(mStrip);
			mStrip = null;
		}
	}
}
