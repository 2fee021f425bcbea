// Stand-in of AndEngine's ParallelEntityModifier for this app's live wallpaper: keeps modifiers that would run together; animates nothing.
package org.andengine.entity.modifier;

import java.util.List;

public class ParallelEntityModifier implements IEntityModifier {
	private final List<IEntityModifier> mModifiers;

	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		mModifiers = List.of(pModifiers);
	}

	public List<IEntityModifier> getModifiers() { return mModifiers; }

	@Override
	public float getDuration() {
		float max = 0;
		for (IEntityModifier m : mModifiers) {
			max = Math.max(max, m.getDuration());
		}
		return max;
	}
}
