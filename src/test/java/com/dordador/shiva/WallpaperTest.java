/*
 * Checks the live wallpaper's Service against the app's named prefs file. A background picked in
 * OptionsSetting is stored there, and the Service loads its background and figure textures from
 * it. When the pref changes, the background texture's source is replaced. The zoom camera
 * re-centres when the display rotates. startWallpaper follows the system's order: create the
 * service, make its engine, then create the engine's surface.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

	/** Starts the wallpaper as the system does: the service, its engine, then the engine's surface. */
	private Service startWallpaper() {
		Service service = Robolectric.buildService(Service.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		return service;
	}

	@Test
	@SuppressWarnings("deprecation")
	public void aBackgroundChosenInTheSettingsLandsInThePrefsTheWallpaperReads() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.btn_setting).performClick();
		// Opens OptionsSetting from the intent that StartActivity's settings button started.
		OptionsSetting settings = Robolectric.buildActivity(OptionsSetting.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		// What the list's dialog does with a pick.
		((ListPreference) settings.findPreference("backgroundPref")).setValue("k3.jpg");
		// Read from the named prefs file, not the default one, since that is the file the
		// wallpaper reads.
		assertEquals("k3.jpg", prefs.getString("backgroundPref", null));
	}

	@Test
	public void theWallpaperLoadsTheStoredPicturesAndFollowsTheirChange() {
		// commit writes synchronously, so the Service sees k5 when it starts.
		prefs.edit().putString("backgroundPref", "k5.jpg").commit();
		Service service = startWallpaper();
		assertEquals("gfx/k5.jpg", service.backgroundRegion.getAssetPath());
		assertEquals("gfx/hanuman.png", service.figureRegion.getAssetPath());
		// The Service hands its scene to the engine.
		assertSame(service.scene, service.getEngine().getScene());
		// The background sits at index 0, so it is drawn first and the figure at index 1 is drawn
		// over it.
		assertSame(service.background, service.scene.getChildByIndex(0));
		assertSame(service.figure, service.scene.getChildByIndex(1));
		// The figure's first modifier repeats, so its movement keeps going.
		assertTrue(service.figure.getEntityModifiers().get(0) instanceof LoopEntityModifier);

		// Changed while the wallpaper is running, with no restart.
		prefs.edit().putString("backgroundPref", "k8.jpg").commit();
		assertEquals("gfx/k8.jpg", service.backgroundTexture.getTextureAtlasSources().get(0).getAssetPath());
		assertEquals("gfx/hanuman.png", service.figureTexture.getTextureAtlasSources().get(0).getAssetPath());
		// A single source shows the old picture was replaced, not added alongside the new one.
		assertEquals(1, service.backgroundTexture.getTextureAtlasSources().size());
	}

	@Test
	public void backInPortraitTheCameraIsCentredOnTheSceneAgain() {
		Service service = startWallpaper();
		shadowOf(service.display).setRotation(Surface.ROTATION_90);
		service.checkOrientation();
		// Turned 90 degrees, the camera's centre moves to y = 540.
		assertEquals(540, service.zoomCamera.getCenterY(), 0);
		shadowOf(service.display).setRotation(Surface.ROTATION_0);
		service.checkOrientation();
		// Back at rotation 0, both coordinates return to the portrait centre (240, 400).
		assertEquals(240, service.zoomCamera.getCenterX(), 0);
		assertEquals(400, service.zoomCamera.getCenterY(), 0);
	}
}
