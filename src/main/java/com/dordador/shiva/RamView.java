/*
 * Full-screen view that cycles through asset images and, about every six seconds, breaks the
 * outgoing picture apart with one of seven effect classes to reveal the next. Each onDraw first
 * lets updateAEffect rebuild the effect chosen by mAnimPos if it is due. It then paints the latest
 * background stretched to the canvas, draws and advances the effect, and calls invalidate so
 * frames keep coming. A rebuild promotes the preloaded bitmap to bmp_Background, builds the effect
 * from it, and starts a thread that loads the following image into bmpNew_Background, which later
 * frames paint beneath the moving tiles.
 */
package com.dordador.shiva;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class RamView extends View {

	// Volatile: the loader thread sets bmpNew_Background while onDraw reads it.
	private volatile Bitmap bmp_Background, bmpNew_Background;

	/**
	 * Selects the running effect, 0 to 6; any other value leaves only the background drawn.
	 */
	public int mAnimPos;

	private int mImgPos = 0; 
	private final Paint mPaintBG;
 
	private Context mContext;

	/**
	 * The constructor sets mstart1 to mstart7 to the current time, so the first effect appears
	 * only after six seconds and until then each frame shows the plain background.
	 */
	private long mstart, mstart1, mstart2, mstart3, mstart4, mstart5, mstart6,
			mstart7, mstart8;
	private long manimateTime;
	private long mStartTime = System.currentTimeMillis();
	long startTime;
	long startTimeB;

	private int mWidth, mHeight;

	private RamEffect1 mAEffect1;
	private RamEffect2 mAEffect2;
	private RamEffect3 mAEffect3;
	private RamEffect4 mAEffect4;
	private RamEffect5 mAEffect5;
	private RamEffect6 mAEffect6;
	private RamEffect7 mAEffect7;

	public RamView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mstart = System.currentTimeMillis();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		mHeight = metrics.heightPixels;
		mWidth = metrics.widthPixels;

		mstart1 = System.currentTimeMillis();
		mstart2 = System.currentTimeMillis();
		mstart3 = System.currentTimeMillis();
		mstart4 = System.currentTimeMillis();
		mstart5 = System.currentTimeMillis();
		mstart6 = System.currentTimeMillis();
		mstart7 = System.currentTimeMillis();
		mstart8 = System.currentTimeMillis();

		// Runs before any effect exists, since the effects' animate steps read the scale factor it
		// sets.
		checkScFt();

		// Both slots start with the first image, so the first rebuild promotes that image and the
		// loader then fetches the second.
		bmp_Background = Bitmap.createScaledBitmap(MyBitmap(mImgPos), mWidth,
				mHeight, false);

		bmpNew_Background = Bitmap.createScaledBitmap(
				MyBitmap(mImgPos), mWidth, mHeight, false);

		mPaintBG = new Paint();
		mPaintBG.setAntiAlias(true);
		mPaintBG.setFilterBitmap(true);
		mPaintBG.setDither(true);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		updateAEffect(mAnimPos);

		canvas.drawColor(Color.BLACK);
		if (bmpNew_Background != null) {
			canvas.drawBitmap(bmpNew_Background, new Rect(0, 0,
					bmpNew_Background.getWidth(),
					bmpNew_Background.getHeight()),
					new Rect(0, 0, canvas.getWidth(), canvas.getHeight()),
					mPaintBG);
		} else {
			canvas.drawColor(Color.GREEN);
		}
		// The gap since the previous frame goes to animate; for the first frame it is measured
		// from when the view was created.
		manimateTime = System.currentTimeMillis() - mStartTime;
		mStartTime = System.currentTimeMillis();

		drawEffect(canvas);
		invalidate();

	}

	public void updateAEffect(int pos) {

		if (pos == 0) {

			addmAnim1();

		} else if (pos == 1) {

			addmAnim2();

		} else if (pos == 2) {

			addmAnim3();

		} else if (pos == 3) {

			addmAnim4();

		} else if (pos == 4) {

			addmAnim5();

		} else if (pos == 5) {

			addmAnim6();

		} else if (pos == 6) {

			addmAnim7();

		}

	}

	// ***************************Draw Effect********************
	void drawEffect(Canvas c) {

		// In every branch the effect is painted before animate advances it, so a freshly built
		// effect first shows the unbroken picture; a null effect draws nothing.
		if (mAnimPos == 0) {
			if (mAEffect1 != null) {
				mAEffect1.doDraw(c);
				mAEffect1.animate(manimateTime);
			}
		} else if (mAnimPos == 1) {
			if (mAEffect2 != null) {
				mAEffect2.doDraw(c);
				mAEffect2.animate(manimateTime);
			}
		} else if (mAnimPos == 2) {
			if (mAEffect3 != null) {
				mAEffect3.doDraw(c);
				mAEffect3.animate(manimateTime);
			}
		} else if (mAnimPos == 3) {
			if (mAEffect4 != null) {
				mAEffect4.doDraw(c);
				mAEffect4.animate(manimateTime);
			}
		} else if (mAnimPos == 4) {
			if (mAEffect5 != null) {
				mAEffect5.doDraw(c);
				mAEffect5.animate(manimateTime);
			}
		} else if (mAnimPos == 5) {
			if (mAEffect6 != null) {
				mAEffect6.doDraw(c);
				mAEffect6.animate(manimateTime);
			}
		} else if (mAnimPos == 6) {
			if (mAEffect7 != null) {
				mAEffect7.doDraw(c);
				mAEffect7.animate(manimateTime);
			}
		}

	}

	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = mContext.getAssets();

		InputStream istr = null;
		try {
			// Paths are relative to the gfx asset folder; an open failure is only printed and
			// leaves istr null.
			istr = assetManager.open("gfx/" + strName);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null) {
				istr.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Indices 0 to 7 map to k1.jpg through k8.jpg; any other index returns null.
	 */
	private Bitmap MyBitmap(int pos) {

		Bitmap b = null;
		if (pos == 0) {
			b = getBitmapFromAsset("k1.jpg");
		} else if (pos == 1) {
			b = getBitmapFromAsset("k2.jpg");
		} else if (pos == 2) {
			b = getBitmapFromAsset("k3.jpg");
		} else if (pos == 3) {
			b = getBitmapFromAsset("k4.jpg");
		} else if (pos == 4) {
			b = getBitmapFromAsset("k5.jpg");
		} else if (pos == 5) {
			b = getBitmapFromAsset("k6.jpg");
		} else if (pos == 6) {
			b = getBitmapFromAsset("k7.jpg");
		} else if (pos == 7) {
			b = getBitmapFromAsset("k8.jpg");
		}

		return b;
	}

	public void addmAnim1() {

		// Rebuilds the effect once more than 6000 ms have passed since its last build, so each run
		// lasts about 6 s.
		if (System.currentTimeMillis() - mstart1 > 6000) {

			updateBack();

			// The effect is cut from the picture that was just on screen, while the newly loading
			// image becomes the background beneath it. With no bitmap held the timer is not reset,
			// so the rebuild is retried on the next frame.
			if (bmp_Background != null) {

				mAEffect1 = new RamEffect1(bmp_Background, mWidth, mHeight);
				mstart1 = System.currentTimeMillis();
			}
		}
	}

	public void addmAnim2() {

		if (System.currentTimeMillis() - mstart2 > 6000) {

			updateBack();

			if (bmp_Background != null) {
				mAEffect2 = new RamEffect2(bmp_Background, mWidth, mHeight);
				mstart2 = System.currentTimeMillis();
			}
		}
	}

	public void addmAnim3() {

		if (System.currentTimeMillis() - mstart3 > 6000) {

			updateBack();

			if (bmp_Background != null) {
				mAEffect3 = new RamEffect3(bmp_Background);
				mstart3 = System.currentTimeMillis();
			}
		}
	}

	public void addmAnim4() {

		if (System.currentTimeMillis() - mstart4 > 6000) {

			updateBack();

			if (bmp_Background != null) {
				mAEffect4 = new RamEffect4(bmp_Background, mWidth, mHeight);
				mstart4 = System.currentTimeMillis();
			}
		}
	}

	public void addmAnim5() {

		if (System.currentTimeMillis() - mstart5 > 6000) {

			updateBack();

			if (bmp_Background != null) {
				mAEffect5 = new RamEffect5(bmp_Background, mWidth, mHeight);
				mstart5 = System.currentTimeMillis();
			}
		}
	}

	public void addmAnim6() {

		if (System.currentTimeMillis() - mstart6 > 6000) {

			updateBack();

			if (bmp_Background != null) {
				mAEffect6 = new RamEffect6(bmp_Background, mWidth, mHeight);
				mstart6 = System.currentTimeMillis();
			}
		}
	}

	public void addmAnim7() {

		if (System.currentTimeMillis() - mstart7 > 6000) {

			updateBack();

			if (bmp_Background != null) {
				mAEffect7 = new RamEffect7(bmp_Background, mWidth, mHeight);
				mstart7 = System.currentTimeMillis();
			}
		}
	}

	void updateBack() {

		// The index advances before the loader starts, so the thread loads the image after the one
		// being promoted.
		mImgPos++;
		// Wraps after 7, so this rotation reaches images k1 to k8.
		if (mImgPos >= 8) {
			mImgPos = 0;
		}
		

		// Until the thread assigns its result, onDraw keeps painting this same bitmap, so the
		// tiles and background match at first.
		bmp_Background = bmpNew_Background;
		getBackImag();

	}

	// Loads the next background image on a worker thread.
	private void getBackImag() {
		new Thread() {
			@Override
			public void run() {

				// mImgPos is read when the thread runs, not when it starts; the new bitmap shows
				// from the first frame after this assignment.
				bmpNew_Background = Bitmap.createScaledBitmap(
						MyBitmap(mImgPos), mWidth,
						mHeight, false);

			}
		}.start();
	}

	/**
	 * Only exact width-then-height matches count, so a 320 by 240 screen gets 1.0; the value is a
	 * static field on StartActivity.
	 */
	private void checkScFt() {
		if (mWidth == 240 && mHeight == 320) {
			StartActivity.scft = 0.7f;
		} else if (mWidth == 320 && mHeight == 480) {
			StartActivity.scft = 0.8f;
		} else {
			StartActivity.scft = 1.0f;
		}
	}

}
