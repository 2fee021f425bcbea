// Stand-in of AndEngine's TextureManager for this app's live wallpaper: remembers which atlases were loaded; uploads nothing.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final List<BitmapTextureAtlas> mLoadedTextures = new ArrayList<>();

	public void loadTexture(BitmapTextureAtlas pTexture) {
		if (!mLoadedTextures.contains(pTexture)) {
			mLoadedTextures.add(pTexture);
		}
	}

	public List<BitmapTextureAtlas> getLoadedTextures() { return Collections.unmodifiableList(mLoadedTextures); }
}
