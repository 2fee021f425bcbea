/*
 * Splits a full-screen bitmap into a three-by-three grid of tiles and slides them off screen, so
 * the picture breaks apart from its centre. The constructor cuts every tile once and records its
 * starting top-left corner. animate moves each corner by a step scaled to elapsed time, and doDraw
 * paints each tile at its current corner. The centre cell is cut into a left and a right half that
 * part horizontally.
 */
package com.dordador.shiva;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RamEffect6 {

	private float x1, y1;
	private float x2, y2;
	private float x3, y3;
	private float x4, y4;
	private float x5, y5;
	private float x6, y6;
	private float x7, y7;
	private float x8, y8;
	private float x9, y9;
	private float x10, y10;
	private int pieceWidth;
	private int pieceHeight;
	private Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6,
			bitmap7, bitmap8, bitmap9, bitmap10;
	private int ScreenHeight;
	private float speed;

	/**
	 * Integer division sets the grid. For a 480 by 800 screen the cells are 160 by 266, rows start
	 * at y 0, 266 and 533, and columns at x 0, 160 and 320. The source must be at least width by
	 * height, or createBitmap rejects the cut.
	 */
	public RamEffect6(Bitmap bitmap, int width, int height) {
		pieceWidth = width / 3;
		pieceHeight = height / 3;
		ScreenHeight = height;
		x1 = 0;
		y1 = 0;
		x2 = 0;
		y2 = height * 1 / 3;
		x3 = 0;
		y3 = height * 2 / 3;
		x4 = width * 1 / 3;
		y4 = 0;
		x5 = width * 1 / 3;
		y5 = height * 1 / 3;
		x6 = width * 1 / 3;
		y6 = height * 2 / 3;
		x7 = width * 2 / 3;
		y7 = 0;
		x8 = width * 2 / 3;
		y8 = height * 1 / 3;
		x9 = width * 2 / 3;
		y9 = height * 2 / 3;
		// The right half of the centre cell starts half a cell in, at 160 + 80 = 240 in the
		// 480-wide example, while bitmap5 takes the 80 pixels from x 160.
		x10 = width * 1 / 3 + pieceWidth / 2;
		y10 = height * 1 / 3;

		bitmap1 = Bitmap.createBitmap(bitmap, (int) x1, (int) y1, pieceWidth, pieceHeight);
		bitmap2 = Bitmap.createBitmap(bitmap, (int) x2, (int) y2, pieceWidth, pieceHeight);
		bitmap3 = Bitmap.createBitmap(bitmap, (int) x3, (int) y3, pieceWidth, pieceHeight);
		bitmap4 = Bitmap.createBitmap(bitmap, (int) x4, (int) y4, pieceWidth, pieceHeight);
		bitmap5 = Bitmap.createBitmap(bitmap, (int) x5, (int) y5, pieceWidth / 2,
				pieceHeight);
		bitmap6 = Bitmap.createBitmap(bitmap, (int) x6, (int) y6, pieceWidth, pieceHeight);
		bitmap7 = Bitmap.createBitmap(bitmap, (int) x7, (int) y7, pieceWidth, pieceHeight);
		bitmap8 = Bitmap.createBitmap(bitmap, (int) x8, (int) y8, pieceWidth, pieceHeight);
		bitmap9 = Bitmap.createBitmap(bitmap, (int) x9, (int) y9, pieceWidth, pieceHeight);
		bitmap10 = Bitmap.createBitmap(bitmap, (int) x10, (int) y10, pieceWidth / 2,
				pieceHeight);

		// The setting is parsed as a whole number, so a non-integer string throws
		// NumberFormatException here; the result is 0.35 below the setting.
		speed = Integer.parseInt(StartActivity.speed) - 0.35f;
	}

	public void animate(long elapsedTime) {

		// The step scales with frame time relative to 15 ms, so speed 2.65 at scft 1.0 over 30 ms
		// moves 5.3 px. The float positions keep fractions of a pixel. Corner tiles move
		// diagonally and edge tiles move straight out.
		y1 -= (speed * StartActivity.scft) * (elapsedTime / 15f);
		x1 -= (speed * StartActivity.scft) * (elapsedTime / 15f);

		x2 -= (speed * StartActivity.scft) * (elapsedTime / 15f);

		y3 += (speed * StartActivity.scft) * (elapsedTime / 15f);
		x3 -= (speed * StartActivity.scft) * (elapsedTime / 15f);

		y4 -= (speed * StartActivity.scft) * (elapsedTime / 15f);

		// The centre halves move only along x, at twice the tile speed: this one to the left and
		// bitmap10 to the right.
		x5 -= (speed * 2.0f * StartActivity.scft) * (elapsedTime / 15f);

		y6 += (speed * StartActivity.scft) * (elapsedTime / 15f);

		y7 -= (speed * StartActivity.scft) * (elapsedTime / 15f);
		x7 += (speed * StartActivity.scft) * (elapsedTime / 15f);

		x8 += (speed * StartActivity.scft) * (elapsedTime / 15f);

		x9 += (speed * StartActivity.scft) * (elapsedTime / 15f);
		y9 += (speed * StartActivity.scft) * (elapsedTime / 15f);

		x10 += (speed * 2.0f * StartActivity.scft) * (elapsedTime / 15f);

	}

	/**
	 * Tiles are painted in order 1 to 10, so where moving tiles overlap, the later one covers the
	 * earlier.
	 */
	public void doDraw(Canvas canvas) {

		canvas.drawBitmap(bitmap1, x1, y1, null);
		canvas.drawBitmap(bitmap2, x2, y2, null);
		canvas.drawBitmap(bitmap3, x3, y3, null);
		canvas.drawBitmap(bitmap4, x4, y4, null);
		canvas.drawBitmap(bitmap5, x5, y5, null);
		canvas.drawBitmap(bitmap6, x6, y6, null);
		canvas.drawBitmap(bitmap7, x7, y7, null);
		canvas.drawBitmap(bitmap8, x8, y8, null);
		canvas.drawBitmap(bitmap9, x9, y9, null);
		canvas.drawBitmap(bitmap10, x10, y10, null);
	}
}
