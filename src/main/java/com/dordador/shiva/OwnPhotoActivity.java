/*
 * The camera and gallery buttons each launch a picker through startActivityForResult with its own
 * request code, and onActivityResult turns the answer into the photo field and shows it. The photo
 * field is the only state shared between that result handling and Save, which writes the photo as
 * a PNG when one is set and finishes either way; Cancel finishes without writing.
 */
package com.dordador.shiva;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, shows it, and Save writes it as
 * own.png in the folder named R.string.app_name on external storage, the file that
 * WinterLock.getBackBitmap reads for background choice 8.
 */
public class OwnPhotoActivity extends Activity {

	/**
	 * These codes tell onActivityResult which source answered.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;

	private ImageView imageView;
	private Bitmap photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custome_image);
		imageView = (ImageView) findViewById(R.id.imageView);

		findViewById(R.id.camera_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			}
		});
		findViewById(R.id.gallery_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
			}
		});
		findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a picture nothing is written.
				if (photo != null) {
					savePhoto();
				}
				finish();
			}
		});
		findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty answer leaves any earlier photo and the shown image as they were.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
			// The camera hands back its picture in the "data" extra.
			photo = (Bitmap) data.getExtras().get("data");
		} else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
			try {
				// When the uri can't be opened, openInputStream throws FileNotFoundException,
				// which is an IOException; it is printed and photo stays as it was.
				InputStream in = getContentResolver().openInputStream(data.getData());
				photo = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (photo != null) {
			imageView.setImageBitmap(photo);
		}
	}

	private void savePhoto() {
		// mkdirs returns false when the folder already exists, and that result is ignored; if the
		// folder is missing, the FileOutputStream below throws and the catch prints it.
		File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		folder.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, "own.png"));
			// PNG is lossless, so the quality of 100 has no effect.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
