// Stand-in of AndEngine's BaseLiveWallpaperService for this app's live wallpaper: builds the Engine in onCreate() and, on the first surface, runs the resource, scene and populate steps once; draws nothing.
package org.andengine.extension.ui.livewallpaper;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends GLWallpaperService implements IGameInterface, IRendererListener {
	// Fully qualified: inside a WallpaperService subclass the simple name Engine means WallpaperService.Engine.
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreationStarted;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }

	public void onResume() { mEngine.start(); }
	public void onPause() { mEngine.stop(); }

	public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
	}

	/** Runs onCreateResources, onCreateScene and onPopulateScene through their callbacks, only the first time. */
	@Override
	public void onSurfaceCreated() {
		if (mGameCreationStarted) {
			return;
		}
		mGameCreationStarted = true;
		runStep(() -> onCreateResources(this::afterResources));
	}

	private void afterResources() {
		runStep(() -> onCreateScene(this::afterScene));
	}

	private void afterScene(Scene pScene) {
		mEngine.setScene(pScene);
		runStep(() -> onPopulateScene(pScene, () -> { }));
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void runStep(Step pStep) {
		try {
			pStep.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
