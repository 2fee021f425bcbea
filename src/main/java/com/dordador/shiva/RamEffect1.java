/*
 * Cuts the bitmap into three vertical strips of width / 3 and moves them in relay: the left strip
 * rises, the middle strip starts falling once the left one is fully above the top, and the right
 * strip starts rising once the middle one is below the screen height.
 */
package com.dordador.shiva;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RamEffect1 {
	private Bitmap bitmap1,bitmap2,bitmap3;
	private int pieceWidth;
	private int pieceHeight;
	private int x1,x2,x3,y1,y2,y3;
	private int speed;
	private int ScreenHeight;
	
	
	public RamEffect1(Bitmap bitmap, int width, int height){		
		// The source bitmap must be at least width by height, or createBitmap throws
		// IllegalArgumentException.
		pieceWidth = width / 3;
		pieceHeight = height;
		ScreenHeight = height;
		x1=0;
		y1=0;
		x2=width*1/3;
		y2=0;
		x3=width*2/3;
		y3=0;
		bitmap1=Bitmap.createBitmap(bitmap,x1,y1,pieceWidth,pieceHeight);
		bitmap2=Bitmap.createBitmap(bitmap,x2,y2,pieceWidth,pieceHeight);
		bitmap3=Bitmap.createBitmap(bitmap,x3,y3,pieceWidth,pieceHeight);
		// One more than the parsed setting, so speed "1" with scft 1 and 10 ms gives 2 × 2.5 × 1 =
		// 5 px per step.
		speed = Integer.parseInt(StartActivity.speed)+1;
	}

    public void animate(long elapsedTime) 
    {
    	y1=(int)(y1-(speed*2.5*StartActivity.scft*(elapsedTime/10f)));
    	if (y1<-bitmap1.getHeight()){
    		y2=(int)(y2+(speed*2.5*StartActivity.scft*(elapsedTime/10f)));
    	}
    	if (y2>ScreenHeight){
    		y3=(int)(y3-(speed*2.5*StartActivity.scft*(elapsedTime/10f)));
    	}
    }

    public void doDraw(Canvas canvas) 
    {
    	canvas.drawBitmap(bitmap1, x1, y1, null);
    	canvas.drawBitmap(bitmap2, x2, y2, null);
    	canvas.drawBitmap(bitmap3, x3, y3, null);
    }
}
