/*
 * Resolves the launcher activity through the package manager, builds it with the MAIN intent,
 * draws its window into a bitmap and saves that bitmap as a PNG. Native graphics mode makes the
 * drawing produce real pixels, and the qualifiers fix the screen size.
 */
package com.dordador.shiva;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command, not a test: starts the manifest's MAIN/LAUNCHER activity with
 * Robolectric as the host and writes a picture of its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends android.app.Activity> activityClass =
				Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class);
		View screen = Robolectric.buildActivity(activityClass, main).setup().get().getWindow().getDecorView();
		// Runs posted work so the screen is laid out before it is drawn.
		ShadowLooper.idleMainLooper();
		// 360 by 640 dp at xhdpi's factor of two gives a 720 by 1280 pixel screen.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and the target folder must already exist,
		// since FileOutputStream does not create folders.
		File out = new File("target/start-screen.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("The main screen is drawn in " + out.getAbsolutePath());
	}
}
