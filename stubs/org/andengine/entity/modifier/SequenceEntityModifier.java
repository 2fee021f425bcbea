// Stand-in of AndEngine's SequenceEntityModifier for this app's live wallpaper: stands for modifiers that would run one after another; animates nothing.
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	public SequenceEntityModifier(IEntityModifier... pModifiers) {
	}
}
