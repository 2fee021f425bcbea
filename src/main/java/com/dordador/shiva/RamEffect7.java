/*
 * Cuts a bitmap into top and bottom halves and slides them apart vertically, top up and bottom
 * down, at a step scaled to elapsed frame time; doDraw paints both at their current offsets.
 */
package com.dordador.shiva;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RamEffect7 {

	private float x1, y1;
	private float x2, y2;
	private int pieceWidth;
	private int pieceHeight;
	private Bitmap bitmap1, bitmap2;
	private int ScreenHeight;
	private float speed;

	public RamEffect7(Bitmap bitmap, int width, int height) {
		pieceWidth = width;
		pieceHeight = height / 2;
		ScreenHeight = height;
		x1 = 0;
		y1 = 0;
		x2 = 0;
		y2 = height / 2;

		bitmap1 = Bitmap.createBitmap(bitmap, (int) x1, (int) y1, pieceWidth, pieceHeight);
		bitmap2 = Bitmap.createBitmap(bitmap, (int) x2, (int) y2, pieceWidth, pieceHeight);

		// The parsed setting is used without the 0.35 reduction applied in RamEffect6.
		speed = Integer.parseInt(StartActivity.speed);

	}

	public void animate(long elapsedTime) {

		y1 -= (speed * StartActivity.scft) * (elapsedTime / 15f);

		y2 += (speed * StartActivity.scft) * (elapsedTime / 15f);

	}

	public void doDraw(Canvas canvas) {

		canvas.drawBitmap(bitmap1, x1, y1, null);
		canvas.drawBitmap(bitmap2, x2, y2, null);

	}
}
