// Stand-in of AndEngine's from-to entity modifier base for this app's live wallpaper: keeps duration, from and to; animates nothing.
package org.andengine.entity.modifier;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration, mFromValue, mToValue;

	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	public float getDuration() { return mDuration; }
	public float getFromValue() { return mFromValue; }
	public float getToValue() { return mToValue; }
}
