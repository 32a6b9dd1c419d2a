/*
 * Holds one launchable app for the list adapters: its label, package, ResolveInfo and a selection
 * flag.
 */
package com.calbevex.assistivetouch.model;

import android.content.pm.ResolveInfo;

public final class AppEntry {
	public String label;
	public String packageName;
	public ResolveInfo resolveInfo;
	public boolean selected;
}
