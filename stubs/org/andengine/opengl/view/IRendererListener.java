// Stand-in of AndEngine's IRendererListener for this app's live wallpaper: told when the wallpaper surface exists.
package org.andengine.opengl.view;

public interface IRendererListener {
	void onSurfaceCreated();
}
