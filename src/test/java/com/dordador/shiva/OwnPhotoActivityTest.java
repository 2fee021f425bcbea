/*
 * Robolectric tests that OwnPhotoActivity, opened by the own-photo item of the lock settings,
 * saves a camera bitmap or a gallery picture as own.png and writes nothing without one. The answer
 * helper plays the camera or gallery reply, and savedWidth tells which picture ended up in the
 * file.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OwnPhotoActivityTest {

	/** The own photo item of the lock settings opens this screen. */
	private static OwnPhotoActivity open() {
		// Going through the OptionsTest helpers gives the activity the same intent that Options
		// sends.
		Options options = OptionsTest.options();
		OptionsTest.click(options, "imageuri");
		Intent intent = shadowOf(options).getNextStartedActivity();
		return Robolectric.buildActivity(OwnPhotoActivity.class, intent).setup().get();
	}

	/** Presses the button and answers the request it makes with the given result. */
	private static Intent answer(OwnPhotoActivity activity, int button, Intent result) {
		activity.findViewById(button).performClick();
		Intent asked = shadowOf(activity).getNextStartedActivity();
		// receiveResult delivers the reply to onActivityResult with the request code of the intent
		// that was asked for.
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
		return asked;
	}

	private static File save(OwnPhotoActivity activity) {
		activity.findViewById(R.id.save_btn).performClick();
		assertTrue(activity.isFinishing());
		// The path matches savePhoto's folder and name; the assertion above checks that Save
		// finishes the screen, picture or not.
		return new File(Environment.getExternalStorageDirectory(),
				activity.getString(R.string.app_name) + "/own.png");
	}

	private static int savedWidth(File own) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Only the size is decoded, and outWidth is -1 when the file is missing or can't be
		// decoded.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(own.getPath(), bounds);
		return bounds.outWidth;
	}

	@Test
	public void aCameraPictureIsSavedAsOwnPng() {
		OwnPhotoActivity activity = open();
		Intent asked = answer(activity, R.id.camera_id,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
		assertEquals(30, savedWidth(save(activity)));
	}

	@Test
	public void aGalleryPictureIsSavedAsOwnPng() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40 by 10 PNG is built in memory and served for the content uri through the shadow
		// resolver; its width of 40 keeps it apart from the camera picture.
		Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		OwnPhotoActivity activity = open();
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		Intent asked = answer(activity, R.id.gallery_id, new Intent().setData(picked));
		assertEquals(Intent.ACTION_PICK, asked.getAction());
		assertEquals(40, savedWidth(save(activity)));
	}

	@Test
	public void saveWithoutAPictureWritesNothing() {
		OwnPhotoActivity activity = open();
		// Save still finishes the screen, but with no photo, no file is written.
		assertFalse(save(activity).exists());
	}
}
