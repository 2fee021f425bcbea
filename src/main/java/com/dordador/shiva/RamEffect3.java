package com.dordador.shiva;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Same motion as RamEffect: one bitmap slides left at speed × scft pixels per 15 ms, keeping
 * fractions of a pixel, so a slow step still adds up.
 */
public class RamEffect3 {
	private Bitmap bitmap;
	private float x;
	private float y;
	private int speed;
	
	
	public RamEffect3(Bitmap bitmap){
		this.bitmap = bitmap;
		x=0;
		y=0;
		speed = Integer.parseInt(StartActivity.speed);
	}

    public void animate(long elapsedTime) 
    {
    	x=x-(speed * StartActivity.scft * (elapsedTime/15f));
    }


    public void doDraw(Canvas canvas) 
    {
    	canvas.drawBitmap(bitmap, x, y, null);
    }
}
