// Stand-in of AndEngine's ConfigChooser for this app's live wallpaper: keeps the multisampling wish; chooses no EGL config.
package org.andengine.opengl.view;

public class ConfigChooser {
	private final boolean mMultiSampling;

	public ConfigChooser(boolean pMultiSampling) {
		mMultiSampling = pMultiSampling;
	}

	public boolean isMultiSampling() { return mMultiSampling; }
}
