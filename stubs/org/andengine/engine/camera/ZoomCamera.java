// Stand-in of AndEngine's ZoomCamera for this app's live wallpaper: a Camera that never zooms; draws nothing.
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
