/*
 * Slides one whole bitmap left from the origin; each animate call shifts x by speed ×
 * StartActivity.scft × elapsedTime / 15 pixels and doDraw paints it at the new spot.
 */
package com.dordador.shiva;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RamEffect {
	private Bitmap bitmap;
	private int x;
	private int y;
	private int speed;
	
	
	public RamEffect(Bitmap bitmap){
		this.bitmap = bitmap;
		x=0;
		y=0;
		speed = Integer.parseInt(StartActivity.speed);
	}

    public void animate(long elapsedTime) 
    {
    	// The int cast drops fractions, for example speed 2, scft 1 and 30 ms give a 4 px step.
    	x=(int)(x-(speed * StartActivity.scft * (elapsedTime/15f)));
    }


    public void doDraw(Canvas canvas) 
    {
    	canvas.drawBitmap(bitmap, x, y, null);
    }
}
