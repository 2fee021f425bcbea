/*
 * Robolectric tests of the main screen. They check that the manifest's launcher entry is
 * StartActivity and that its buttons open the settings, mantra and lock screens. They also check
 * that setting the wallpaper asks for the preview of Service or falls back to the chooser with a
 * toast, and that resource ids match R.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private StartActivity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// setPackage limits the query to this app, and the assertion below shows that its first
		// launcher entry is StartActivity.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		assertEquals(StartActivity.class.getName(), launcher.activityInfo.name);
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	private String opens(StartActivity activity, int button) {
		activity.findViewById(button).performClick();
		// Each button is expected to start an explicit intent; the method returns the class name
		// of the next started one.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherStartsTheMainScreenAndEachButtonOpensItsScreen() {
		StartActivity activity = launch();
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals(OptionsSetting.class.getName(), opens(activity, R.id.btn_setting));
		assertEquals(VandanaActivity.class.getName(), opens(activity, R.id.mantra));
		assertEquals(Options.class.getName(), opens(activity, R.id.lock));
	}

	@Test
	public void setWallpaperAsksForThePreviewOfTheService() {
		StartActivity activity = launch();
		activity.findViewById(R.id.options).performClick();
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
		assertEquals(new ComponentName(activity, Service.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void withoutAPreviewTheChooserOpensWithAToast() {
		StartActivity activity = launch();
		// With checkActivities on, only intents with a registered ResolveInfo can start, so the
		// preview intent has nowhere to go and only the chooser registered below can open.
		shadowOf(app).checkActivities(true);
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "Chooser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
		activity.findViewById(R.id.options).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
				shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(activity.getString(R.string.choose), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void everyResourceHasTheIdThatRJavaGivesIt() throws Exception {
		int checked = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// Non-int fields and R.styleable are skipped, because styleable's int fields are
				// indexes into attribute arrays, not resource ids.
				if (field.getType() != int.class || type.getSimpleName().equals("styleable")) {
					continue;
				}
				// getIdentifier returns 0 for a name the resources don't know, and those fields
				// are not compared.
				int id = app.getResources().getIdentifier(field.getName(), type.getSimpleName(), app.getPackageName());
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
					checked++;
				}
			}
		}
		// At least one id must have been compared, so a loop that checks nothing can't pass.
		assertNotEquals(0, checked);
	}
}
