// Stand-in of AndEngine's TextureRegion for this app's live wallpaper: a plain value of the asset path.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	private final String mAssetPath;

	public TextureRegion(BitmapTextureAtlas pTexture, String pAssetPath, float pX, float pY, float pWidth, float pHeight) {
		mAssetPath = pAssetPath;
	}

	@Override
	public String getAssetPath() { return mAssetPath; }
}
