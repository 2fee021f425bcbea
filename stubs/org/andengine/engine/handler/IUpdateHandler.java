// Stand-in of AndEngine's IUpdateHandler for this app's live wallpaper: the engine takes handlers but never ticks them.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
	void reset();
}
