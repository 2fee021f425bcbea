// Stand-in of AndEngine's BitmapTextureAtlas for this app's live wallpaper: keeps the regions placed on it; uploads nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	private final List<TextureRegion> mTextureAtlasSources = new ArrayList<>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void addTextureAtlasSource(TextureRegion pSource) { mTextureAtlasSources.add(pSource); }
	public void clearTextureAtlasSources() { mTextureAtlasSources.clear(); }
	/** The regions placed on this atlas since it was made or last cleared, oldest first. */
	public List<TextureRegion> getTextureAtlasSources() { return Collections.unmodifiableList(mTextureAtlasSources); }
}
