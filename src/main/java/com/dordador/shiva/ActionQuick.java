/*
 * Wraps an inflated vertical layout in a focusable PopupWindow and appends one inflated row to its
 * track container for each addActionItem call. Each row's click handler looks up the current item
 * listener, reports the row's position and action id to it, then closes the popup unless the item
 * is sticky. Every close, whether from a row, from dismiss() or from a touch outside, reaches the
 * window's dismiss callback, which this class receives and passes on to the optional
 * OnDismissListener.
 */
package com.dordador.shiva;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup list of actions shown at an anchor view. A tap reports the item's position and action id
 * to the OnActionItemClickListener and closes the popup unless the item is sticky. Only the
 * vertical list is laid out, whatever orientation is asked for.
 */
public class ActionQuick implements PopupWindow.OnDismissListener {

	private final Context mContext;
	private final PopupWindow mWindow;
	private final ViewGroup mTrack;
	private final List<Action> actionItems = new ArrayList<Action>();
	private OnActionItemClickListener mItemClickListener;
	private OnDismissListener mDismissListener;

	public ActionQuick(Context context, int orientation) {
		mContext = context;
		View root = LayoutInflater.from(context).inflate(R.layout.popup_vertical, null);
		mTrack = (ViewGroup) root.findViewById(R.id.tracks);
		mWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The transparent background, together with setOutsideTouchable below, lets a touch
		// outside the popup close it.
		mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mWindow.setOutsideTouchable(true);
		// Registering this class routes every close of the window through onDismiss.
		mWindow.setOnDismissListener(this);
	}

	public void addActionItem(final Action action) {
		actionItems.add(action);
		// The size is read right after the add, so the first item gets 0 and the third gets 2; the
		// click handler keeps this value.
		final int pos = actionItems.size() - 1;
		// Passing mTrack with false gives the row its layout params without attaching it; addView
		// below attaches it.
		View item = LayoutInflater.from(mContext).inflate(R.layout.action_item_vertical, mTrack, false);
		ImageView img = (ImageView) item.findViewById(R.id.iv_icon);
		TextView text = (TextView) item.findViewById(R.id.tv_title);
		img.setImageDrawable(action.getIcon());
		text.setText(action.getTitle());
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so a listener set after the items were added
				// still hears every tap.
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(ActionQuick.this, pos, action.getActionId());
				}
				if (!action.isSticky()) {
					dismiss();
				}
			}
		});
		mTrack.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		mDismissListener = listener;
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		mWindow.dismiss();
	}

	@Override
	public void onDismiss() {
		if (mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	public interface OnActionItemClickListener {
		void onItemClick(ActionQuick source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
