/*
 * Splits the bitmap into four quadrants that fly diagonally outward from the center, each moving
 * the same amount on both axes per animate call: top-left up and left, top-right up and right,
 * bottom-left down and left, bottom-right down and right.
 */
package com.dordador.shiva;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RamEffect4 {
	private Bitmap bitmap1,bitmap2,bitmap3,bitmap4;
	private int pieceWidth;
	int pieceHeight;
	float x1,y1;
	private float x2,y2,x3,y3,x4,y4;
	private float speed;
	private int ScreenHeight;
	
	public RamEffect4(Bitmap bitmap, int width, int height){		
		pieceWidth = width / 2;
		pieceHeight = height / 2;
		ScreenHeight = height;
		x1=0;
		y1=0;
		// Equals width / 2, the same column where the bottom-right piece starts.
		x2=pieceWidth;
		y2=0;
		x3=0;
		y3=height/2;
		x4=width/2;
		y4=height/2;
		bitmap1=Bitmap.createBitmap(bitmap,(int)x1,(int)y1,pieceWidth,pieceHeight);
		bitmap2=Bitmap.createBitmap(bitmap,(int)x2,(int)y2,pieceWidth,pieceHeight);
		bitmap3=Bitmap.createBitmap(bitmap,(int)x3,(int)y3,pieceWidth,pieceHeight);
		bitmap4=Bitmap.createBitmap(bitmap,(int)x4,(int)y4,pieceWidth,pieceHeight);
		// The setting minus 0.35, so speed "2" gives 1.65 and, with scft 1 and 15 ms, each piece
		// moves 1.65 px along each axis.
		speed = Float.parseFloat(StartActivity.speed)-0.35f;
		}

    public void animate(long elapsedTime) 
    {
    	// Every coordinate uses the same step; only its sign sets the piece's direction.
    	y1=y1-(speed*StartActivity.scft*(elapsedTime/15f));
    	x1=x1-(speed*StartActivity.scft*(elapsedTime/15f));
    	y2=y2-(speed*StartActivity.scft*(elapsedTime/15f));
    	x2=x2+(speed*StartActivity.scft*(elapsedTime/15f));
    	y3=y3+(speed*StartActivity.scft*(elapsedTime/15f));
    	x3=x3-(speed*StartActivity.scft*(elapsedTime/15f));
    	y4=y4+(speed*StartActivity.scft*(elapsedTime/15f));
    	x4=x4+(speed*StartActivity.scft*(elapsedTime/15f));
    }

    public void doDraw(Canvas canvas) 
    {
    	canvas.drawBitmap(bitmap1, x1, y1, null);
    	canvas.drawBitmap(bitmap2, x2, y2, null);
    	canvas.drawBitmap(bitmap3, x3, y3, null);
    	canvas.drawBitmap(bitmap4, x4, y4, null);
    }
}
