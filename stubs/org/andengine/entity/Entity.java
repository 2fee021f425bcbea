// Stand-in of AndEngine's Entity for this app's live wallpaper: keeps children and modifiers; draws nothing and never runs the modifiers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity {
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
	}

	/**
	 * These setters store nothing in this stub, unlike AndEngine, where the alpha and scale set
	 * are kept on the entity and used when it is drawn.
	 */
	public void setAlpha(float pAlpha) { }

	public void setScaleX(float pScaleX) { }
	public void setScaleY(float pScaleY) { }
	public void setScale(float pScale) { }

	public void attachChild(Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public List<IEntityModifier> getEntityModifiers() { return Collections.unmodifiableList(mEntityModifiers); }
}
