// Stand-in of AndEngine's IResolutionPolicy for this app's live wallpaper: a marker type; measures nothing.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
