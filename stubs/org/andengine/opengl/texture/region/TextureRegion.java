// Stand-in of AndEngine's TextureRegion for this app's live wallpaper: a plain value of atlas, asset path, position and size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final String mAssetPath;
	private final float mX, mY, mWidth, mHeight;

	public TextureRegion(BitmapTextureAtlas pTexture, String pAssetPath, float pX, float pY, float pWidth, float pHeight) {
		mTexture = pTexture;
		mAssetPath = pAssetPath;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public BitmapTextureAtlas getTexture() { return mTexture; }
	@Override
	public String getAssetPath() { return mAssetPath; }
	public float getTextureX() { return mX; }
	public float getTextureY() { return mY; }
	@Override
	public float getWidth() { return mWidth; }
	@Override
	public float getHeight() { return mHeight; }
}
