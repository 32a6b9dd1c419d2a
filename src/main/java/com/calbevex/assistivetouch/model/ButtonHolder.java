package com.calbevex.assistivetouch.model;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

public final class ButtonHolder {
	public View view;
	public int id;
	public int pageId;
	public int column;
	public int row;

	public ButtonHolder() {

	}

	/**
	 * pageId is the id of the page the button is on; column and row are its place in the grid
	 * (0 to 2). view is null when no child with this id exists under the given view.
	 */
	public static ButtonHolder create(View view,
			int id, int pageId, int column, int row) {
		ButtonHolder holder = new ButtonHolder();
		holder.id =id;
		holder.pageId = pageId;
		holder.column = column;
		holder.row = row;
		holder.view = view.findViewById(holder.id);
		return holder;
	}

	/**
	 * Casts view to TextView, so call this only on holders whose view is a TextView. A null view
	 * is skipped.
	 */
	public ButtonHolder setTextColor(ColorStateList color) {
		if (view != null) {
			((TextView) view).setTextColor(color);
		}
		return this;
	}

}
