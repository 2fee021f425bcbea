// Stand-in of AndEngine's ParallelEntityModifier for this app's live wallpaper: stands for modifiers that would run together; animates nothing.
package org.andengine.entity.modifier;

public class ParallelEntityModifier implements IEntityModifier {
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
	}
}
