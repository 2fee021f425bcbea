// Stand-in of AndEngine's IEntityModifier for this app's live wallpaper: modifiers only describe an animation; nothing runs them.
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
