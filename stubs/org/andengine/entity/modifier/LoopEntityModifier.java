// Stand-in of AndEngine's LoopEntityModifier for this app's live wallpaper: stands for one modifier that would repeat forever; animates nothing.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	public LoopEntityModifier(IEntityModifier pModifier) {
	}
}
