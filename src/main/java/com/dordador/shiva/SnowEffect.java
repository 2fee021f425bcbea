/*
 * Declares a snow effect that draws on a Canvas, with direction, intensity and velocity settings
 * and a size update.
 */
package com.dordador.shiva;

import android.graphics.Canvas;

public interface SnowEffect extends SnowInflater {
	
	void draw(Canvas canvas);
	
	void setDirection(int direction);
	
	int getDirection();
	
	void setIntensity(int intensity);
	
	int getIntensity();
	
	void updateEffect(int width, int height);
	
	@Override
	void destroy();
	
	void setVelocity();
	
	int getVelocity();
	
	static final int DIRECTION_DOWN = 0;
	/**
	 * Left and right are the same magnitude with opposite signs, and down is zero.
	 */
	static final int DIRECTION_LEFT = 6;
	static final int DIRECTION_RIGHT = -6;
}
