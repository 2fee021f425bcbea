// Stand-in of AndEngine's ZoomCamera for this app's live wallpaper: a Camera with a zoom factor; draws nothing.
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	private float mZoomFactor = 1f;

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() { return mZoomFactor; }
	public void setZoomFactor(float pZoomFactor) { mZoomFactor = pZoomFactor; }
}
