// Stand-in of AndEngine's LoopEntityModifier for this app's live wallpaper: keeps one modifier that would repeat forever; animates nothing.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	public IEntityModifier getModifier() { return mModifier; }
	public int getLoopCount() { return LOOP_CONTINUOUS; }

	@Override
	public float getDuration() { return Float.POSITIVE_INFINITY; }
}
