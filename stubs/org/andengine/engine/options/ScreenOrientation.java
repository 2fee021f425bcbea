// Stand-in of AndEngine's ScreenOrientation for this app's live wallpaper: just the names.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
