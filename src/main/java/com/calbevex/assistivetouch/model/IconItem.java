/*
 * Bundles an icon, title, description and numeric id for one displayable entry.
 */
package com.calbevex.assistivetouch.model;

import android.graphics.drawable.Drawable;

public final class IconItem {
	public Drawable icon;
	public String title;
	public String description;
	public int id;
}
