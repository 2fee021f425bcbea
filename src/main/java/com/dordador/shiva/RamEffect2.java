/*
 * Splits the bitmap into left and right halves that part outward, each moving speed ×
 * StartActivity.scft × elapsedTime / 15 pixels per animate call.
 */
package com.dordador.shiva;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RamEffect2 {
	private Bitmap bitmap1,bitmap2;
	private int pieceWidth;
	private int pieceHeight;
	/**
	 * Float positions keep fractional steps, so slow movement still accumulates.
	 */
	private float x1,x2,y1,y2;
	private float speed;
	
	public RamEffect2(Bitmap bitmap, int width, int height){		
		// An odd width drops the last column, for example width 101 gives two 50 px halves.
		pieceWidth = width / 2;
		pieceHeight = height;
		x1=0;
		y1=0;
		x2=width/2;
		y2=0;
		bitmap1=Bitmap.createBitmap(bitmap,(int)x1,(int)y1,pieceWidth,pieceHeight);
		bitmap2=Bitmap.createBitmap(bitmap,(int)x2,(int)y2,pieceWidth,pieceHeight);
		speed = Integer.parseInt(StartActivity.speed);
	}

    public void animate(long elapsedTime) 
    {
    	x1=x1-(speed*StartActivity.scft*(elapsedTime/15f));
    	x2=x2+(speed*StartActivity.scft*(elapsedTime/15f));
    }

    public void doDraw(Canvas canvas) 
    {
    	canvas.drawBitmap(bitmap1, x1, y1, null);
    	canvas.drawBitmap(bitmap2, x2, y2, null);
    }
}
