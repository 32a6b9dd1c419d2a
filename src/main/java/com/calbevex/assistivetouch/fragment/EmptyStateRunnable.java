/*
 * Posted to ThemeFragment's handler to show the error state: it hides the theme grid and the
 * progress text and shows the error text. AdapterUpdateRunnable sets the same three views the
 * other way.
 */
package com.calbevex.assistivetouch.fragment;

import android.view.View;

import com.calbevex.assistivetouch.iphonepink.R;

final class EmptyStateRunnable implements Runnable {

	final ThemeFragment themeFragment;
	EmptyStateRunnable(ThemeFragment themeFragment) {
		this.themeFragment=themeFragment;
	}

	@Override
	public final void run() {
		themeFragment.gridView.setVisibility(View.GONE);
		themeFragment.rootView.findViewById(R.id.tv_error).setVisibility(
				View.VISIBLE);
		themeFragment.rootView.findViewById(R.id.tv_progress).setVisibility(
				View.GONE);
	}
}
