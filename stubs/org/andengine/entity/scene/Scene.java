// Stand-in of AndEngine's Scene for this app's live wallpaper: a root Entity for the sprites; draws nothing.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
