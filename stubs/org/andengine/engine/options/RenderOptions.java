// Stand-in of AndEngine's RenderOptions for this app's live wallpaper: only the multisampling flag; draws nothing.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mMultiSampling;

	public boolean isMultiSampling() { return mMultiSampling; }
	public RenderOptions setMultiSampling(boolean pMultiSampling) {
		mMultiSampling = pMultiSampling;
		return this;
	}
}
