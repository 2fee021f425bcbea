package com.dordador.shiva;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.Random;

/**
 * Falling flowers over the mantra screen. While the "falling_flower" preference is true each frame
 * moves the flowers down the view and draws them; while it is false nothing is drawn. The view
 * redraws itself every frame, as MyViewLeft does for snow.
 */
public class FlowerView extends View {

	private static final int NUMBER_OF_FLOWERS = 12;
	private final Bitmap flower;
	private final float[] x = new float[NUMBER_OF_FLOWERS];
	private final float[] y = new float[NUMBER_OF_FLOWERS];
	private final float[] speed = new float[NUMBER_OF_FLOWERS];
	private final Random random = new Random();

	public FlowerView(Context context) {
		super(context);
		flower = BitmapFactory.decodeResource(getResources(), R.drawable.flower);
		for (int i = 0; i < NUMBER_OF_FLOWERS; i++) {
			y[i] = -random.nextInt(800);
			speed[i] = 2 + random.nextInt(5);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		for (int i = 0; i < NUMBER_OF_FLOWERS; i++) {
			x[i] = random.nextInt(Math.max(1, w - flower.getWidth()));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (GetSPref.getBoolean(getContext(), "falling_flower")) {
			for (int i = 0; i < NUMBER_OF_FLOWERS; i++) {
				y[i] += speed[i];
				// A flower that has left the bottom starts again above the top.
				if (y[i] > getHeight()) {
					y[i] = -flower.getHeight();
					x[i] = random.nextInt(Math.max(1, getWidth() - flower.getWidth()));
				}
				canvas.drawBitmap(flower, x[i], y[i], null);
			}
		}
		invalidate();
	}
}
