// Stand-in of AndEngine's ConfigChooser for this app's live wallpaper: takes the multisampling wish; chooses no EGL config.
package org.andengine.opengl.view;

public class ConfigChooser {
	public ConfigChooser(boolean pMultiSampling) {
	}
}
