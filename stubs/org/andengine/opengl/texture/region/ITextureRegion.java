// Stand-in of AndEngine's ITextureRegion for this app's live wallpaper: a rectangle of an atlas plus the asset it came from.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
	BitmapTextureAtlas getTexture();
	/** The asset path the image was read from, base path included, e.g. "gfx/k1.jpg". */
	String getAssetPath();
}
