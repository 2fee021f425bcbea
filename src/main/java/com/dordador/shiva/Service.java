/*
 * Live wallpaper built on AndEngine: a 480x800 scene shows a background image and, centred over
 * it, a figure sprite that fades and pulses in a 20-second loop. The two image file names come
 * from "colorPref" and "backgroundPref" in the shared preferences file. onCreateResources
 * registers this service as a preference listener, and later changes refill the existing texture
 * atlases on the engine's update thread. The inner GL engine connects AndEngine's renderer to the
 * wallpaper surface and forwards resume, pause and offset events to the service. Once
 * loadOrientation has set display, checkOrientation recentres the camera and rescales the scene
 * whenever the screen rotation changes.
 */
package com.dordador.shiva;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public class Service extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, OffsetsChangedListener {

	private static final int WIDTH = 480;
	private static final int HEIGHT = 800;
	/**
	 * When set, it receives the offsets that onOffsetsChanged passes on.
	 */
	private OffsetsChangedListener mOffsetsChangedListener = null;

	ZoomCamera zoomCamera;
	Display display;
	int rotation = Surface.ROTATION_90;
	/**
	 * Starting at ROTATION_0 means a first check in that rotation changes nothing and keeps the
	 * default centre and scale.
	 */
	int oldRotation = Surface.ROTATION_0;

	Scene scene;
	BitmapTextureAtlas figureTexture;
	ITextureRegion figureRegion;
	Sprite figure;
	LoopEntityModifier figureModifier;

	BitmapTextureAtlas backgroundTexture;
	ITextureRegion backgroundRegion;
	Sprite background;

	/**
	 * These defaults match the fallbacks used in every getString call below.
	 */
	String figureAssetPath = "hanuman.png", backgroundAssetPath = "k1.jpg";
	/**
	 * Set at the end of onCreateResources; resetAssets does nothing until both atlases exist.
	 */
	boolean assetsCreated = false;
	private SharedPreferences mSharedPreferences;

	/**
	 * The key is ignored, so every change rereads both paths. Textures are swapped only once they
	 * exist, since resetAssets uses them.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		figureAssetPath = sharedPreferences.getString("colorPref", "hanuman.png");
		backgroundAssetPath = sharedPreferences.getString("backgroundPref", "k1.jpg");

		// Before the first load, the new paths are simply stored, and onCreateResources reads them
		// when it builds the atlases.
		if(assetsCreated){
			// Swapped on the engine's update thread, so the GL thread never renders a half-swapped atlas.
			mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					resetAssets();
				}
			});
		}
	}

	@Override
	public void onCreate(){
		super.onCreate();
		mSharedPreferences = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		try {
			// Reading the paths at service creation makes the stored choices available before
			// resources are built.
			figureAssetPath = mSharedPreferences.getString("colorPref", "hanuman.png");
			backgroundAssetPath = mSharedPreferences.getString("backgroundPref", "k1.jpg");
			if(assetsCreated){
				resetAssets();
			}
		} catch (Exception e) {
			// On any exception the paths keep the values they had, which may still be the
			// defaults.
			e.printStackTrace();
		}
	}

	@Override
	public void offsetsChanged(float xOffset, float yOffset,float xOffsetStep, float yOffsetStep, int xPixelOffset,int yPixelOffset) {

	}

	public void loadOrientation(){
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	/**
	 * Requires loadOrientation to have set display and onCreateResources to have created scene. It
	 * acts only when the rotation differs from the last one seen.
	 */
	public void checkOrientation(){
		rotation = display.getOrientation();
		if (oldRotation != rotation){
			oldRotation = rotation;
			// In either landscape rotation the camera centre moves to (240, 540), and the scene is
			// squeezed to half its width and stretched to 1.4 times its height.
			if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270){
				mEngine.getCamera().setCenter(WIDTH / 2, 540);
				scene.setScaleX(0.5f);
				scene.setScaleY(1.4f);
			} else {
				// In portrait the centre returns to (240, 400), and only when its y differs from
				// 400; the scale goes back to 1.
				if (mEngine.getCamera().getCenterY() != HEIGHT / 2){
					mEngine.getCamera().setCenter(WIDTH / 2, HEIGHT / 2);
				}
				scene.setScale(1f);
			}
		}
	}

	public void initializePreferences(){
		mSharedPreferences = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// Calling the listener directly with a null key loads the current paths at once, which
		// works because the listener ignores the key.
		mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(mSharedPreferences, null);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		zoomCamera = new ZoomCamera(0, 0, WIDTH, HEIGHT);
		// The ratio policy keeps the 480:800 aspect, and the orientation is fixed to landscape.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
				WIDTH, HEIGHT), zoomCamera);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		scene = new Scene();

		// Runs after the scene exists but before assetsCreated is set, so it only reads the paths.
		// The first textures below load the stored files.
		initializePreferences();

		// Asset names resolve under "gfx/", so the default background is read from gfx/k1.jpg.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Background
		backgroundTexture = new BitmapTextureAtlas(getTextureManager(), WIDTH, HEIGHT, TextureOptions.BILINEAR);
		backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, this, backgroundAssetPath, 0, 0);
		background = new Sprite(0, 0, backgroundRegion, getVertexBufferObjectManager());
		backgroundTexture.load();
		scene.attachChild(background);

		// Fading, pulsing foreground sprite
		figureTexture = new BitmapTextureAtlas(getTextureManager(), 354, 404, TextureOptions.BILINEAR);
		figureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(figureTexture, this, figureAssetPath, 0, 0);
		// Placing the 354x404 figure at (63, 198) centres it: 63 + 354 + 63 = 480 and 198 + 404 +
		// 198 = 800.
		figure = new Sprite(63, 198, figureRegion, this.getVertexBufferObjectManager());
		// Starting fully transparent matches the 0 alpha at which the first fade begins.
		figure.setAlpha(0f);
		figureTexture.load();
		scene.attachChild(figure);
		// Each 20-second cycle fades from 0 to 0.7 and back while scaling from 0.7 to 1.2 and
		// back, both halves lasting 10 s, and the loop repeats without end.
		figureModifier = new LoopEntityModifier(new ParallelEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(10f, 0.0f, 0.7f),
						new AlphaModifier(10f, 0.7f, 0f)),
				new SequenceEntityModifier(new ScaleModifier(10f, 0.7f, 1.2f),
						new ScaleModifier(10f, 1.2f, 0.7f))));
		figure.registerEntityModifier(figureModifier);

		assetsCreated = true;
		loadOrientation();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Refills each existing atlas from the current path at (0, 0); clearing the old source first
	 * leaves that spot free for the new image.
	 */
	public void resetAssets(){
		if (assetsCreated){
			figureTexture.clearTextureAtlasSources();
			figureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(figureTexture, this, figureAssetPath, 0, 0);


			backgroundTexture.clearTextureAtlasSources();
			backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, this, backgroundAssetPath, 0, 0);
		}
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)throws Exception {
		// Both overrides are empty, so this handler logs nothing.
		mEngine.registerUpdateHandler(new FPSLogger(){
			@Override
			public void onUpdate(float pSecondsElapsed){
			}

			@Override
			public void reset(){
			}
		});
		// Hands the engine the scene built in onCreateResources.
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		// The service itself is passed as the renderer listener.
		return new MyBaseWallpaperGLEngine(this);
	}

	@Override
	public void onPopulateScene(Scene pScene,IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,float xOffsetStep, float yOffsetStep, int xPixelOffset,int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,xPixelOffset, yPixelOffset);

		if (mOffsetsChangedListener != null) {
			mOffsetsChangedListener.offsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}
	}

	/**
	 * Wallpaper engine that drives the AndEngine renderer on a GL surface instead of an activity's
	 * view.
	 */
	protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine {

		private ConfigChooser mConfigChooser;
		private EngineRenderer mEngineRenderer;

		public MyBaseWallpaperGLEngine(IRendererListener rendererListener) {
			super();
			// In a new instance the field is still null here, so multisampling is switched off and
			// the chooser is built without it.
			if (mConfigChooser == null) {
				Service.this.mEngine.getEngineOptions().getRenderOptions().setMultiSampling(false);
				mConfigChooser = new ConfigChooser(Service.this.mEngine.getEngineOptions().getRenderOptions().isMultiSampling());
			}

			this.setEGLConfigChooser(mConfigChooser);
			mEngineRenderer = new EngineRenderer(Service.this.mEngine, mConfigChooser, rendererListener);
			this.setRenderer(mEngineRenderer);
			// Continuous rendering redraws every frame, which the looping fade and pulse need in
			// order to animate.
			this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}

		@Override
		public Bundle onCommand(final String pAction, final int pX, final int pY, final int pZ, final Bundle pExtras, final boolean pResultRequested) {
			// Both branches are empty, so every command, including tap and drop, goes straight to
			// the base class.
			if (pAction.equals(WallpaperManager.COMMAND_TAP)) {
				// On Touch..
			} else if(pAction.equals(WallpaperManager.COMMAND_DROP)) {
				// On Change Home..
			}
			return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
		}

		@Override
		public void onOffsetsChanged(final float pXOffset, final float pYOffset,final float pXOffsetStep, final float pYOffsetStep,final int pXPixelOffset, final int pYPixelOffset) {
			// Offsets go to the service's offsetsChanged, whose body is empty, and the base class
			// handling is not called.
			Service.this.offsetsChanged(pXOffset, pYOffset, pXOffsetStep,pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onResume() {
			super.onResume();
			// Forwarding lets the service resume and pause along with the wallpaper's visibility.
			Service.this.onResume();
		}
		@Override
		public void onPause() {
			super.onPause();
			Service.this.onPause();
		}
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Dropping the reference lets the renderer be collected once the engine is gone.
			this.mEngineRenderer = null;
		}
	}
}
