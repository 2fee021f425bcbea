// Stand-in of AndEngine's ITextureRegion for this app's live wallpaper: a region of an atlas, known by the asset it came from.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	/** The asset path the image was read from, base path included, e.g. "gfx/k1.jpg". */
	String getAssetPath();
}
