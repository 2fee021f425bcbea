// Stand-in of AndEngine's ScaleModifier for this app's live wallpaper: describes a scale change; animates nothing.
package org.andengine.entity.modifier;

public class ScaleModifier extends SingleValueSpanEntityModifier {
	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration, pFromScale, pToScale);
	}
}
