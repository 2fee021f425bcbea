// Stand-in of AndEngine's from-to entity modifier base for this app's live wallpaper: takes duration, from and to; animates nothing.
package org.andengine.entity.modifier;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue) {
	}
}
