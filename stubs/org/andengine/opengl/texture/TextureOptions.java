// Stand-in of AndEngine's TextureOptions for this app's live wallpaper: a named filtering preset; configures nothing.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");

	private final String mName;

	private TextureOptions(String pName) {
		mName = pName;
	}

	@Override
	public String toString() { return mName; }
}
