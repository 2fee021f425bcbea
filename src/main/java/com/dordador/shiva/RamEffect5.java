/*
 * Cuts the bitmap into four full-width bands of height / 4 that slide off in relay, alternating
 * direction: the top band goes left, the second goes right after the top one is fully past the
 * left edge, the third goes left after the second is past the right edge, and the fourth goes
 * right after the third is fully past the left edge.
 */
package com.dordador.shiva;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RamEffect5 {
	private Bitmap bitmap1, bitmap2, bitmap3, bitmap4;
	private int pieceWidth;
	private int pieceHeight;
	private int x1, x2, x3, x4, y1, y2, y3, y4;
	private int speed;
	private int ScreenWidth;

	public RamEffect5(Bitmap bitmap, int width, int height) {
		pieceWidth = width;
		pieceHeight = height / 4;
		ScreenWidth = width;
		x1 = 0;
		y1 = 0;
		x2 = 0;
		y2 = height * 1 / 4;
		x3 = 0;
		y3 = height * 2 / 4;
		x4 = 0;
		y4 = height * 3 / 4;
		bitmap1 = Bitmap.createBitmap(bitmap, x1, y1, pieceWidth, pieceHeight);
		bitmap2 = Bitmap.createBitmap(bitmap, x2, y2, pieceWidth, pieceHeight);
		bitmap3 = Bitmap.createBitmap(bitmap, x3, y3, pieceWidth, pieceHeight);
		bitmap4 = Bitmap.createBitmap(bitmap, x4, y4, pieceWidth, pieceHeight);
		speed = Integer.parseInt(StartActivity.speed);
	}

	public void animate(long elapsedTime) {
		// The step is speed × 3.5 × scft × elapsedTime / 15, truncated, for example speed 2, scft
		// 1 and 15 ms give 7 px.
		x1 = (int) (x1 - (speed * 3.5 * StartActivity.scft * (elapsedTime / 15f)));
		if (x1 < -bitmap1.getWidth()) {
			x2 = (int) (x2 + (speed * 3.5 * StartActivity.scft * (elapsedTime / 15f)));
		}
		// Each later band waits on the one before it, so the bands leave one at a time.
		if (x2 > ScreenWidth) {
			x3 = (int) (x3 - (speed * 3.5 * StartActivity.scft * (elapsedTime / 15f)));
		}
		if (x3 < -bitmap3.getWidth()) {
			x4 = (int) (x4 + (speed * 3.5 * StartActivity.scft * (elapsedTime / 15f)));
		}

	}

	public void doDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap1, x1, y1, null);
		canvas.drawBitmap(bitmap2, x2, y2, null);
		canvas.drawBitmap(bitmap3, x3, y3, null);
		canvas.drawBitmap(bitmap4, x4, y4, null);
	}
}
