// Stand-in of AndEngine's EngineRenderer for this app's live wallpaper: takes engine, config chooser and listener, and keeps the listener; renders nothing.
package org.andengine.opengl.view;

import org.andengine.engine.Engine;

public class EngineRenderer {
	private final IRendererListener mRendererListener;

	public EngineRenderer(Engine pEngine, ConfigChooser pConfigChooser, IRendererListener pRendererListener) {
		mRendererListener = pRendererListener;
	}

	public IRendererListener getRendererListener() { return mRendererListener; }
}
