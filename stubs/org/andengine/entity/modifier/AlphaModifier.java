// Stand-in of AndEngine's AlphaModifier for this app's live wallpaper: describes an alpha change; animates nothing.
package org.andengine.entity.modifier;

public class AlphaModifier extends SingleValueSpanEntityModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}
}
