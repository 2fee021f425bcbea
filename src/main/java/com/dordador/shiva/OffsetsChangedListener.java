/*
 * Callback that passes horizontal and vertical offsets, step sizes and pixel offsets to whatever
 * implements it.
 */
package com.dordador.shiva;

public interface OffsetsChangedListener {
	void offsetsChanged(float xOffset, float yOffset,
                        float xStep, float yStep, int xPixels, int yPixels);
}
