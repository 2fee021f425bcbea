// Stand-in of AndEngine's GLWallpaperService for this app's live wallpaper: its GLEngine keeps the renderer and, when the surface is created, asks the renderer's listener to start the game; draws nothing.
package org.andengine.extension.opengl;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends WallpaperService.Engine {
		private EngineRenderer mRenderer;

		public GLEngine() {
			super();
		}

		public void setEGLConfigChooser(ConfigChooser pConfigChooser) { }
		public void setRenderer(EngineRenderer pRenderer) { mRenderer = pRenderer; }
		public void setRenderMode(int pRenderMode) { }

		@Override
		public void onSurfaceCreated(SurfaceHolder pHolder) {
			super.onSurfaceCreated(pHolder);
			if (mRenderer != null && mRenderer.getRendererListener() != null) {
				mRenderer.getRendererListener().onSurfaceCreated();
			}
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				onResume();
			} else {
				onPause();
			}
		}

		public void onResume() { }
		public void onPause() { }

		@Override
		public void onDestroy() {
			super.onDestroy();
			mRenderer = null;
		}
	}
}
