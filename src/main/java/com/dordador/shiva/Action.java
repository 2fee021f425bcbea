package com.dordador.shiva;

import android.graphics.drawable.Drawable;

/**
 * One item of the ActionQuick popup: an id handed back on a tap, a title and an icon. A sticky
 * item leaves the popup open after it is tapped.
 */
public class Action {

	private final int actionId;
	private final String title;
	private final Drawable icon;
	private boolean sticky;

	public Action(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public boolean isSticky() {
		return sticky;
	}
}
