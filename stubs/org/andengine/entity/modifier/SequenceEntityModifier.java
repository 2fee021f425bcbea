// Stand-in of AndEngine's SequenceEntityModifier for this app's live wallpaper: keeps modifiers that would run one after another; animates nothing.
package org.andengine.entity.modifier;

import java.util.List;

public class SequenceEntityModifier implements IEntityModifier {
	private final List<IEntityModifier> mModifiers;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		mModifiers = List.of(pModifiers);
	}

	public List<IEntityModifier> getModifiers() { return mModifiers; }

	@Override
	public float getDuration() {
		float sum = 0;
		for (IEntityModifier m : mModifiers) {
			sum += m.getDuration();
		}
		return sum;
	}
}
