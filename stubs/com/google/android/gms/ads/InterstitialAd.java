// Stand-in of the ad service's full-screen ad: a plain stand-in, no ad ever loads, so isLoaded()
// is false and the app goes straight on to the screen asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// The stand-in never loads an ad.
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// Nothing has loaded, so there is nothing to show.
	}

	public void setAdListener(AdListener listener) {
	}
}
