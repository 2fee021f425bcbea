// Stand-in of AndEngine's EngineRenderer for this app's live wallpaper: links engine, config chooser and listener; renders nothing.
package org.andengine.opengl.view;

import org.andengine.engine.Engine;

public class EngineRenderer {
	private final Engine mEngine;
	private final ConfigChooser mConfigChooser;
	private final IRendererListener mRendererListener;

	public EngineRenderer(Engine pEngine, ConfigChooser pConfigChooser, IRendererListener pRendererListener) {
		mEngine = pEngine;
		mConfigChooser = pConfigChooser;
		mRendererListener = pRendererListener;
	}

	public Engine getEngine() { return mEngine; }
	public ConfigChooser getConfigChooser() { return mConfigChooser; }
	public IRendererListener getRendererListener() { return mRendererListener; }
}
