/*
 * Draws one line of text centred horizontally, filled with a horizontal gradient that shifts a few
 * pixels every frame so the colour sweeps across the letters. The text comes from the default
 * shared preferences, falling back to a string resource. The two gradient colours and the text
 * size come from GetSPref: init reads the colours once, while onDraw re-reads the size on every
 * frame. onDraw ends by invalidating the view, so drawing repeats for as long as the view is
 * shown.
 */
package com.dordador.shiva;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

public class CustomeText extends View {

	/**
	 * This is how many pixels the gradient moves per frame. MIRROR tiling over the 200-pixel span
	 * repeats every 400 pixels, so the look cycles every 80 frames even though moveX keeps
	 * growing.
	 */
	private static final int MOVE_SPEED = 5;
	private float moveX = 0;
	private Paint txtPaint;
	private boolean start = false;
	private boolean isLandscape = false;
	private String drawText = "";
	private int Text_Color = Color.GREEN;
	private int Shado_Text_Color = Color.BLUE;
	private int TxtSize = 50 ;
	Matrix localMatrix;
	public Typeface typeface;
	Context mContext;

	public CustomeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		localMatrix = new Matrix();
		init();

	}

	private void init() {
		if (WinterLock.mHeight < WinterLock.mWidth) {
			isLandscape = true;
		} else {
			isLandscape = false;
		}
		drawText = ""+PreferenceManager.getDefaultSharedPreferences(mContext).getString("prefunlock", ""+mContext.getString(R.string.text_drawText));		
		typeface = Typeface.createFromAsset(getContext().getAssets(), "font1.ttf");
		// GetSPref.getint returns -1 for a missing key, which as an ARGB colour is opaque white.
		Text_Color = GetSPref.getint(mContext, "color_Text");
		Shado_Text_Color = GetSPref.getint(mContext, "scolor_Text");
		txtPaint = new Paint();
		txtPaint.setColor(Color.GRAY);
		txtPaint.setFakeBoldText(true);
		txtPaint.setAntiAlias(true);

		// The stops sit at 0, 0.3, 0.6 and 1. The text colour is solid from x 0 to 120, then
		// blends into the shadow colour by x 200.
		int[] color = new int[4];
		color[0] = Text_Color;
		color[1] = Text_Color;
		color[2] = Text_Color;
		color[3] = Shado_Text_Color;

		LinearGradient gradient = new LinearGradient(0, 0, 200, 0, color,
				new float[] { 0, 0.3f, 0.6f, 1 }, Shader.TileMode.MIRROR);
				
		txtPaint.setShader(gradient);

	}	

	@Override
	protected void onDraw(Canvas canvas) {
		// Shift the gradient each frame so the text shimmers
		moveX += MOVE_SPEED;

		localMatrix = new Matrix();		
		// Translating the shader's local matrix moves the gradient, not the text. After 10 frames
		// the pattern sits 50 pixels to the right.
		localMatrix.setTranslate(moveX, 0);
		txtPaint.getShader().setLocalMatrix(localMatrix);		
		// The size is read every frame so a changed preference applies without recreating the
		// view. It falls back to 50 when unset.
		TxtSize = GetSPref.getSize(mContext, "Unlock_Size", 50) ;
		txtPaint.setTextSize(TxtSize);
        txtPaint.setTypeface(typeface);		
		txtPaint.setTextAlign(Paint.Align.CENTER);	

		Rect bounds = new Rect();
		txtPaint.getTextBounds(drawText, 0, drawText.length(), bounds);
		// With CENTER alignment, x is the horizontal midpoint of the text. The y value of 90 is
		// the baseline in pixels.
		int x = (canvas.getWidth() / 2);
		int top_position = 90;
		canvas.drawText(drawText, x, top_position, txtPaint);

		// Requesting another draw right away is what keeps the animation running continuously.
		invalidate();

	}

	public void setStart(boolean start) {
		this.start = start;
		invalidate();
	}

}
