/*
 * Runs on ThemeFragment's handler to put a theme list on screen. The first run builds the grid's
 * adapter with a ThemeActionListener and binds it to the grid. Every run then shows the grid,
 * hides the error and progress texts, and hands the list to the adapter.
 */
package com.calbevex.assistivetouch.fragment;

import android.view.View;

import com.calbevex.assistivetouch.adapter.ActionItemAdapter;
import com.calbevex.assistivetouch.iphonepink.R;

import java.util.ArrayList;

final class AdapterUpdateRunnable implements Runnable {

	final ThemeFragment themeFragment;
	private final ArrayList themes;
	
	AdapterUpdateRunnable(ThemeFragment themeFragment, ArrayList themes) {
		this.themeFragment=themeFragment;
		this.themes = themes;
	}

	@Override
	public final void run() {
		// The adapter is built only once. Later runs reuse it and swap its list, so the listener
		// and the grid binding are set up a single time.
		if (themeFragment.adapter == null) {
			themeFragment.adapter = new ActionItemAdapter(themes);
			themeFragment.adapter.setListener(new ThemeActionListener(this));
			themeFragment.gridView.setAdapter(themeFragment.adapter);
		}
		themeFragment.gridView.setVisibility(View.VISIBLE);
		themeFragment.rootView.findViewById(R.id.tv_error).setVisibility(
				View.GONE);
		themeFragment.rootView.findViewById(R.id.tv_progress).setVisibility(
				View.GONE);
		// setThemes runs even right after the adapter is built, so the adapter holds this run's
		// list in both branches before notifyDataSetChanged redraws the grid.
		themeFragment.adapter.setThemes(themes);
		themeFragment.adapter.notifyDataSetChanged();
	}

}
